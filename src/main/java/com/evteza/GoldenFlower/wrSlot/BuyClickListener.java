/*
 * Click handler for a PlayerInfoPanel touch region. It records an analytics event through DCEvent,
 * then asks the owning activity to show its exit dialog.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;

final class BuyClickListener implements ClickCallback {
	final PlayerInfoPanel owner;

	BuyClickListener(PlayerInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onPressed() {
        DCEvent.onEvent("万人水果_购买");
		this.owner.activity.showExitDialog();
	}
}
