/*
 * Handles the third card region: it marks card 3 as picked for the confirm listener.
 */
package com.evteza.GoldenFlower.game;

final class ChangeCardSelectThreeListener implements ClickCallback {
	private final ChangeCardPanel owner;
	
	ChangeCardSelectThreeListener(final ChangeCardPanel card) {
		owner = card;
	}
	
	@Override
	public final void onPressed() {
		owner.selectedSlot = 3;
	}
}
