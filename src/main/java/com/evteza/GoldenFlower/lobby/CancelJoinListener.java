/*
 * Handles the decline button of the late-join alert; it takes no action, so the match dialog stays
 * open.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class CancelJoinListener implements DialogInterface.OnClickListener {
	MatchDescDialog dialog;

	//constructor
	CancelJoinListener(MatchDescDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
