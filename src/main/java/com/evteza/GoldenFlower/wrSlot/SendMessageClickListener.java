/*
 * Sends the dialog's message on a click through WrSlotCommunityDialog.sendMessage, the same call
 * the editor action listener makes.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.view.View;

final class SendMessageClickListener implements View.OnClickListener {
    final WrSlotCommunityDialog dialog;

    SendMessageClickListener(WrSlotCommunityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WrSlotCommunityDialog.sendMessage(dialog);
    }
}
