/*
 * Click handler that hides its HelpPanel by clearing the package-visible visible flag directly.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

final class HelpPanelClickListener implements ClickCallback {
	final HelpPanel owner;

	HelpPanelClickListener(HelpPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onPressed() {
		this.owner.visible = false;
	}
}
