/*
 * No-op dialog click listener tied to the lobby activity; pressing the button triggers only the
 * dialog's own handling.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {

	final LobbyActivity activity;

	EmptyClickListener(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
