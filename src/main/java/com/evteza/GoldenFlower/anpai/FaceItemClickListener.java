/*
 * Sends the tapped face as chat after the cooldown and category 0 cost checks, logs the event, and
 * always dismisses the dialog. Grid position plus 14 is the code sent, so the 16 faces map to
 * codes 14 to 29.
 */
package com.evteza.GoldenFlower.anpai;

import android.view.View;
import android.widget.AdapterView;

final class FaceItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    FaceItemClickListener(PlayChatDialog pcd) {
        this.dialog = pcd;
    }

    final PlayChatDialog dialog;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view,
            int position, long id) {
        boolean canChat = dialog.canChat();
        if (canChat && dialog.canAfford(0)) {
            dialog.activity
                    .getTable().getNetHandler()
                        .sendChat(position + 14);
            
            ApActivity.reportEvent("GameUserChatFace");
        }
        dialog.dismiss();
    }

}
