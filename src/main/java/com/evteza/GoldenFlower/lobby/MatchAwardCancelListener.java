/*
 * Dismisses the activity's loading dialog when the dialog this listener is attached to is
 * cancelled.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class MatchAwardCancelListener implements DialogInterface.OnCancelListener {
	final MatchAwardActivity activity;

	MatchAwardCancelListener(MatchAwardActivity activity) {
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialogInterface) {
		activity.loadingDialog.dismiss();
	}
}
