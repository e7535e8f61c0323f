/*
 * Hides the help overlay when its close region is pressed, by clearing the view's visible flag.
 */
package com.evteza.GoldenFlower.slot;

import com.evteza.GoldenFlower.game.ClickCallback;

final class SlotHelpCloseListener implements ClickCallback {
	final SlotHelpView helpView;

	SlotHelpCloseListener(SlotHelpView helpView) {
		this.helpView = helpView;
	}

	@Override
	public final void onPressed() {
		this.helpView.visible = false;
	}
}
