/*
 * Click callback for the help region: logs the press, records a DCEvent analytics event, then
 * shows the table's help panel.
 */
package com.evteza.GoldenFlower.anpai;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;
import com.evteza.GoldenFlower.c.Logger2;

final class HelpRectListener implements ClickCallback {

	final ControlPanel owner;

	HelpRectListener(ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onPressed() {
		Logger2.info(ControlPanel.TAG, "HelpRect---click");
		DCEvent.onEvent("暗牌对决_帮助");
		owner.activity.getTable().getHelpPanel().show();
	}

}
