/*
 * Close-image handler for ChargeDialog: it logs an analytics event for closing quick buy, then
 * dismisses the dialog through its self field.
 */
package com.evteza.GoldenFlower.anpai;

import android.view.View;

import com.dataeye.DCEvent;

final class CloseChargeListener implements View.OnClickListener {
		
		final ChargeDialog dialog;
		
		CloseChargeListener(ChargeDialog dialog) {
			this.dialog = dialog;
		}
		@Override
		public final void onClick(View v) {
			DCEvent.onEvent("暗牌对决_快速购买_关闭");
			dialog.self.dismiss();
		}
	}
