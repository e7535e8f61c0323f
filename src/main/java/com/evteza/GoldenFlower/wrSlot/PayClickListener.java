/*
 * Dialog click handler that opens a payment view: the general one when amount is 0, otherwise a
 * quick-pay view for that amount.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GoldenFUtils;

final class PayClickListener implements DialogInterface.OnClickListener {
	final WrSlotActivity activity;
	final int amount;

	PayClickListener(WrSlotActivity activity, int amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public final void onClick(DialogInterface di, int i1) {
		try {
			if (this.amount == 0) {
				GoldenFUtils.showPayView(this.activity.context);
			}else {
				GoldenFUtils.showQuickPayView(this.activity.context,amount);
			}
		} catch (Exception e) {
			System.gc();
		}
		return;
	}
}
