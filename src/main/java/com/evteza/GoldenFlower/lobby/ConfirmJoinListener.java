/*
 * Handles the confirm button of the late-join alert: it closes the match dialog, then enters the
 * match's room, whose id is matchIndex offset by 16.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class ConfirmJoinListener implements DialogInterface.OnClickListener {
	MatchDescDialog dialog;

	//constructor
	ConfirmJoinListener(MatchDescDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		LobbyActivity.getInstance().enterRoomById(this.dialog.matchIndex + 16);
	}
}
