/*
 * Starts a quick payment for the gemAmount that GemChargePrompt stored before showing its dialog.
 * Any exception from the pay view is caught.
 */
package com.evteza.GoldenFlower.game;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GoldenFUtils;

final class QuickPurchaseListener implements DialogInterface.OnClickListener {
	final GemChargePrompt owner;

	QuickPurchaseListener(GemChargePrompt prompt) {
		owner = prompt;
	}

	public final void onClick(DialogInterface dialog, int which) {
		try {
			GoldenFUtils.showQuickPayView(owner.activity, owner.gemAmount);
		} catch (Exception e) {
			System.gc();
		}
	}
}
