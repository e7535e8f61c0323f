/*
 * Close-button handler for the quick-buy dialog: records a DCEvent event, then dismisses the
 * dialog it was given.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.View;

import com.dataeye.DCEvent;

public final class ChargeCloseListener implements android.view.View.OnClickListener {

    final android.app.Dialog dialog;

    public ChargeCloseListener(android.app.Dialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
		DCEvent.onEvent("万人金花_快速购买_关闭");
		dialog.dismiss();
	}
}
