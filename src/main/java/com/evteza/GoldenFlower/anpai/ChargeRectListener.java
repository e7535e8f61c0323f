/*
 * Click callback for the charge region: logs the press, records a DCEvent analytics event, then
 * opens the activity's pay screen through showPay(0).
 */
package com.evteza.GoldenFlower.anpai;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;
import com.evteza.GoldenFlower.c.Logger2;

final class ChargeRectListener implements ClickCallback {

	final ControlPanel owner;

	ChargeRectListener(ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onPressed() {
		Logger2.info(ControlPanel.TAG, "ChargeRect---click");
		DCEvent.onEvent("暗牌对决_充值");
		owner.activity.showPay(0);
	}

}
