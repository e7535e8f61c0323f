/*
 * Dismisses the rank dialog's loading dialog when the dialog it is registered on is cancelled.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class RankDialogCancelListener implements DialogInterface.OnCancelListener {
	MatchRankDialog dialog;

	// constructor
	RankDialogCancelListener(MatchRankDialog mrd) {
		dialog = mrd;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.dialog.loadingDialog.dismiss();
	}
}
