/*
 * Buy-button handler for the largest package: records a DCEvent event, then calls purchase with
 * type 3 at 1000 gems.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.View;

import com.dataeye.DCEvent;

final class ChargeThousandListener implements android.view.View.OnClickListener {

    final ChargeDialog dialog;

    ChargeThousandListener(ChargeDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
		DCEvent.onEvent("万人金花_快速购买_1000");
		dialog.purchase(3, 1000);
	}
}
