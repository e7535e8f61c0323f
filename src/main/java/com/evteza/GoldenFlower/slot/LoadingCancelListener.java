package com.evteza.GoldenFlower.slot;

import android.content.DialogInterface;

/**
 * Cancelling the loading view before the game has loaded leaves the screen; later it only closes
 * the view.
 */
final class LoadingCancelListener implements DialogInterface.OnCancelListener {
	final SlotActivity activity;

	LoadingCancelListener(SlotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (activity.slotController == null || activity.slotController.state == SlotState.STATE_LOADING) {
			activity.finishActivity();
		}
	}
}
