/*
 * Records a cancel report when the player declines the plain gem-shortage prompt.
 */
package com.evteza.GoldenFlower.game;

import android.content.DialogInterface;

final class GemShortCancelListener implements DialogInterface.OnClickListener {
	final GemChargePrompt owner;

	GemShortCancelListener(GemChargePrompt prompt) {
		owner = prompt;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.reportPage("GameGotoChargeCancle");
	}
}
