package com.evteza.GoldenFlower.game;

import android.content.DialogInterface;

/**
 * Confirms leaving from the match result panel.
 */
final class LeaveRoomConfirmListener implements DialogInterface.OnClickListener {
	final MatchResultPanel panel;

	LeaveRoomConfirmListener(MatchResultPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.panel.activity.finishGame(1);
	}
}
