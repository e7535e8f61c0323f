/*
 * Cancel handler for a dialog of GameLoginActivity; cancelling it, for example with the back key,
 * finishes that activity.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class ExitOnCancelListener implements DialogInterface.OnCancelListener {
	final GameLoginActivity activity;

	ExitOnCancelListener(GameLoginActivity activity) {
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialoginterface) {
		activity.finish();
	}
}
