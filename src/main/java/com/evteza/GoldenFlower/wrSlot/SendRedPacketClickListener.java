/*
 * Requests a red packet on click only when the room is not send-locked and the table's coins
 * exceed the room's minimum, then dismisses the dialog. Each failed check shows its own toast.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.view.View;
import android.widget.Toast;

final class SendRedPacketClickListener implements View.OnClickListener {
    final WrSlotCommunityDialog dialog;

    SendRedPacketClickListener(WrSlotCommunityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!dialog.activity.getTableManager().getRoom().isSendLocked()) {
            // The test is strictly greater, so coins equal to the minimum are refused.
            if (dialog.activity.getTableManager().getTable().getCoins() > dialog.activity.getTableManager().getRoom().getMinCoins()) {
                dialog.activity.getTableManager().getNetClient().sendRedPacketInfo();
                dialog.dismiss();
            } else {
                Toast.makeText(dialog.activity, "您的可用资产不够发红包哦^_^", 1).show();
            }
        } else {
            Toast.makeText(dialog.activity, "暂不可以发红包哦^_^", 1).show();
        }
    }
}
