/*
 * Logs a DCEvent analytics event, then dismisses the slot charge dialog when its close button is
 * clicked.
 */
package com.evteza.GoldenFlower.slot;

import android.view.View;

import com.dataeye.DCEvent;

final class SlotChargeCloseListener implements View.OnClickListener {
	final SlotChargeDialog dialog;

	SlotChargeCloseListener(SlotChargeDialog chargeDialog) {
		this.dialog = chargeDialog;
	}

	@Override
	public final void onClick(View v) {
		DCEvent.onEvent("老虎机_快速购买_关闭");
		this.dialog.self.dismiss();
	}
}
