/*
 * Buy-button handler for the middle package: records a DCEvent event, then calls purchase with
 * type 2 at 100 gems.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.View;

import com.dataeye.DCEvent;

final class ChargeHundredListener implements android.view.View.OnClickListener {

    final ChargeDialog dialog;

    ChargeHundredListener(ChargeDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
		DCEvent.onEvent("万人金花_快速购买_100");
		dialog.purchase(2, 100);
	}

}
