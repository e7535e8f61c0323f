/*
 * Dialog button listener that sends the user back to the logo screen through the activity's
 * logoutToLogo.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class ReloadClickListener implements DialogInterface.OnClickListener {

	final LobbyActivity activity;

	ReloadClickListener(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.logoutToLogo();
	}
}
