/*
 * Click listener bound to the lobby activity that intentionally performs no work when a button is
 * pressed.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class QuietClickListener implements DialogInterface.OnClickListener {

	final LobbyActivity activity;

	QuietClickListener(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
