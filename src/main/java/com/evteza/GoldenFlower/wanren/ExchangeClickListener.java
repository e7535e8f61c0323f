/*
 * Click handler that shows progress and asks the room client for a fresh room list. It does
 * nothing while the dialog is on tab 3.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.View;

final class ExchangeClickListener implements View.OnClickListener {
    final WrcCommunityDialog dialog;

    ExchangeClickListener(WrcCommunityDialog newDialog) {
        dialog = newDialog;
    }

    public final void onClick(View view) {
        if (dialog.tab != 3) {
            dialog.activity.showProgress();
            dialog.activity.getGameTable().getRoomClient().requestRoomList();
        }
    }
}
