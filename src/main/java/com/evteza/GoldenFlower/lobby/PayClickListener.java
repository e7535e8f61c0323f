/*
 * Opens a payment screen when a dialog button is clicked, choosing the flow from the speaker count
 * and the stored amount.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;

final class PayClickListener implements DialogInterface.OnClickListener {

	final LobbyActivity activity;
	final double amount;

	PayClickListener(final LobbyActivity activity, final double amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any nonzero speaker count shows FirstChargeDialog with the amount, whatever that amount
		// is.
		if (GameApplication.getInstance().getSpeakerCount() != 0) {
			(new FirstChargeDialog(activity, amount, true)).show();
		} else {
			// An amount of exactly 0 opens the general pay view. Any other value, for example 6.0,
			// opens quick pay for that sum.
			if (amount == 0) {
				GoldenFUtils.showPayView(activity);
			} else {
				GoldenFUtils.showQuickPayView(activity, amount);
			}
		}
	}
}
