/*
 * Dialog button listener for the lobby whose click handler is empty, so the button performs no
 * action of its own.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class IdleClickListener implements DialogInterface.OnClickListener {

	final LobbyActivity activity;

	IdleClickListener(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
