/*
 * Dialog button handler for GameLoginActivity that finishes the activity whichever button was
 * pressed, ignoring the button index.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
	final GameLoginActivity activity;

	ExitOnClickListener(GameLoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}
}
