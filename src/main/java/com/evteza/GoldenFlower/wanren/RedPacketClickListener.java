/*
 * Click handler for sending a red packet. It checks room flag A, then compares the local player's
 * available gold with the room threshold, before asking the room client to send.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.View;
import android.widget.Toast;

final class RedPacketClickListener implements View.OnClickListener {
    final WrcCommunityDialog dialog;
    RedPacketClickListener(WrcCommunityDialog newDialog) {
        dialog = newDialog;
    }
    @Override
    public final void onClick(View view) {
        // While flag A is set, sending is refused outright with a toast.
        if (!dialog.activity.getGameTable().getRoomData().isFlagA()) {
            // Gold must be strictly above the threshold; gold equal to it gets the
            // insufficient-assets toast, and the dialog stays open.
            if (dialog.activity.getGameTable().getLocalPlayer().getAvailableGold() > dialog.activity.getGameTable().getRoomData().getThreshold()) {
                dialog.activity.getGameTable().getRoomClient().sendRedPacket();
                dialog.dismiss();
            } else {
                Toast.makeText(dialog.activity, "您的可用资产不够发红包哦^_^", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(dialog.activity, "暂不可以发红包哦^_^", Toast.LENGTH_LONG).show();
        }
    }
}
