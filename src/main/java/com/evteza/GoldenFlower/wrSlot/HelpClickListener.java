/*
 * Click handler for the help region of PlayerInfoPanel. It logs an analytics event and calls load
 * on the table manager's overlay.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;

final class HelpClickListener implements ClickCallback {
	final PlayerInfoPanel owner;

	HelpClickListener(PlayerInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onPressed() {
        DCEvent.onEvent("万人水果_帮助");
		this.owner.activity.getTableManager().getOverlay().load();
	}
}
