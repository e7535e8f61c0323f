package com.evteza.GoldenFlower.slot;

import android.content.DialogInterface;

/**
 * Confirming the exit dialog leaves the slot screen.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final SlotActivity activity;

	ExitConfirmListener(SlotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finishActivity();
	}
}
