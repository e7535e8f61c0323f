/*
 * Cancel listener for a lobby dialog; cancelling runs no extra code beyond the dialog's own
 * behaviour.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {

	final LobbyActivity activity;

	CancelListener(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
	}
}
