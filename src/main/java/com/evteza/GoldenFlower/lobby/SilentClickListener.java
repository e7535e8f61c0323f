/*
 * Lobby dialog click listener with an empty onClick, leaving any button press without an effect of
 * its own.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class SilentClickListener implements DialogInterface.OnClickListener {

	final LobbyActivity activity;

	SilentClickListener(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
