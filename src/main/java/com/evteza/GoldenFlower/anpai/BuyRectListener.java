/*
 * Click callback for the buy region: logs the press, records a DCEvent analytics event, then asks
 * the panel's activity to show its wait dialog.
 */
package com.evteza.GoldenFlower.anpai;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;
import com.evteza.GoldenFlower.c.Logger2;

final class BuyRectListener implements ClickCallback {

	final ControlPanel owner;

	BuyRectListener(ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onPressed() {
		Logger2.info(ControlPanel.TAG, "BuyRect---click");
		DCEvent.onEvent("暗牌对决_购买");
		owner.activity.showWaitDialog();
	}

}
