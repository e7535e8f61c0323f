package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

/**
 * "Not now" on the room-full dialog: the player stays in the lobby.
 */
final class SkipEnterClickListener implements DialogInterface.OnClickListener {
	final LobbyActivity activity;

	SkipEnterClickListener(LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
