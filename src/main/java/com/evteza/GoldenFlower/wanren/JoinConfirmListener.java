/*
 * Positive-button handler for the join confirmation built by RoomListAdapter. It shows progress,
 * dismisses the bet dialog, then asks the room client to enter the id the adapter stored in
 * selectedUserId when the row was tapped.
 */
package com.evteza.GoldenFlower.wanren;

import android.content.DialogInterface;

final class JoinConfirmListener implements DialogInterface.OnClickListener {
    final RoomListAdapter adapter;
    JoinConfirmListener(RoomListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        adapter.activity.showProgress();
        adapter.activity.getBetDialog().dismiss();
        adapter.activity.getGameTable().getRoomClient().enterRoom(adapter.selectedUserId);
    }
}
