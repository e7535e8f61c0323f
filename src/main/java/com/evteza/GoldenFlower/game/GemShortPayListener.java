/*
 * Handles confirming the plain gem-shortage prompt. It first offers a room dialog for the stored
 * amount. If showRoomDialog returns false, it opens the pay view instead, catching any exception
 * from it.
 */
package com.evteza.GoldenFlower.game;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GoldenFUtils;

final class GemShortPayListener implements DialogInterface.OnClickListener {
	final GemChargePrompt owner;

	GemShortPayListener(GemChargePrompt prompt) {
		owner = prompt;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (!owner.activity.showRoomDialog(owner.gemAmount)) {
			try {
				GoldenFUtils.showPayView(owner.activity);
			} catch (Exception e) {
				System.gc();
			}
		}
	}
}
