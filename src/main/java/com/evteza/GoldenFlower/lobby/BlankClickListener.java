/*
 * Dialog click listener that keeps a reference to the lobby activity and does nothing when a
 * button is pressed.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class BlankClickListener implements DialogInterface.OnClickListener {

	final LobbyActivity activity;

	BlankClickListener(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
