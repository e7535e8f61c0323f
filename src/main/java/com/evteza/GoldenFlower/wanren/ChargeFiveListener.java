/*
 * Buy-button handler for the smallest package: records a DCEvent event, then calls purchase with
 * type 1 at 5 gems.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.View;

import com.dataeye.DCEvent;

final class ChargeFiveListener implements android.view.View.OnClickListener {

    final ChargeDialog dialog;

    ChargeFiveListener(ChargeDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
		DCEvent.onEvent("万人金花_快速购买_5");
		dialog.purchase(1, 5);
	}
}
