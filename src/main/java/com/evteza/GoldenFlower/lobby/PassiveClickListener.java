/*
 * Listener for a lobby dialog button that ignores the click and changes no state.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class PassiveClickListener implements DialogInterface.OnClickListener {

	final LobbyActivity activity;

	PassiveClickListener(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
