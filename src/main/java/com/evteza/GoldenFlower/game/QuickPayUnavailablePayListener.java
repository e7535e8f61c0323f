/*
 * Opens the general pay view when the player confirms the no-quick-charge prompt. Any exception
 * from opening it is caught.
 */
package com.evteza.GoldenFlower.game;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GoldenFUtils;

final class QuickPayUnavailablePayListener implements DialogInterface.OnClickListener {
	final GemChargePrompt owner;

	QuickPayUnavailablePayListener(GemChargePrompt prompt) {
		owner = prompt;
	}

	public final void onClick(DialogInterface dialog, int which) {
		try {
			GoldenFUtils.showPayView(owner.activity);
		} catch (Exception e) {
			System.gc();
		}
	}
}
