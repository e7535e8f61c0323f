/*
 * Click callback for the back region: logs the press, records a DCEvent analytics event, then
 * shows the table's back menu through the panel's activity.
 */
package com.evteza.GoldenFlower.anpai;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;
import com.evteza.GoldenFlower.c.Logger2;

final class BackRectListener implements ClickCallback {

	final ControlPanel owner;

	BackRectListener(ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onPressed() {
		Logger2.info(ControlPanel.TAG, "BackRect---click");
		DCEvent.onEvent("暗牌对决_退出菜单");
		owner.activity.getTable().getBackMenu().show();
	}

}
