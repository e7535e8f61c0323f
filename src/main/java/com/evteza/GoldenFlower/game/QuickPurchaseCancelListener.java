/*
 * Records a cancel report when the player declines the quick-purchase message built by
 * GemChargePrompt.
 */
package com.evteza.GoldenFlower.game;

import android.content.DialogInterface;

final class QuickPurchaseCancelListener implements DialogInterface.OnClickListener {
	final GemChargePrompt owner;

	QuickPurchaseCancelListener(GemChargePrompt prompt) {
		owner = prompt;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.reportPage("GameGotoChargeCancle");
	}
}
