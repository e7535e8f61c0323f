/*
 * Sends the tapped preset phrase as a chat code after the cooldown and category 0 cost checks,
 * then logs the event and dismisses the dialog. A non-zero gender adds 7, so male phrases send 0
 * to 6 and female phrases 7 to 13.
 */
package com.evteza.GoldenFlower.anpai;

import android.view.View;
import android.widget.AdapterView;

final class WordItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    WordItemClickListener(PlayChatDialog pcd) {
        this.dialog = pcd;
    }

    final PlayChatDialog dialog;

    @Override
    public final void onItemClick(AdapterView<?> adpv, View view,
            int position, long id) {
        boolean canChat = dialog.canChat();
        if (canChat && dialog.canAfford(0)) {
            if (dialog.activity
                    .getTable()
                    .getPlayerManager()
                    .getMyResult()
                    .getGender() != 0) {
                position = position + 7;
            }
            dialog.activity
                    .getTable().getNetHandler()
                    .sendChat(position);

            ApActivity.reportEvent("ApUserChatWord");
        }
        dialog.dismiss();
    }
}
