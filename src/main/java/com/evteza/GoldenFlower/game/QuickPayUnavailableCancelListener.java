/*
 * Records a cancel report when the player declines the prompt shown when no quick-charge amount is
 * available.
 */
package com.evteza.GoldenFlower.game;

import android.content.DialogInterface;

final class QuickPayUnavailableCancelListener implements DialogInterface.OnClickListener {
	final GemChargePrompt owner;

	QuickPayUnavailableCancelListener(GemChargePrompt prompt) {
		owner = prompt;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.reportPage("GameGotoChargeCancle");
	}
}
