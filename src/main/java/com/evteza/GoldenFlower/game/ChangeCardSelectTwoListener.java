/*
 * Handles the second card region: it marks card 2 as picked for the confirm listener.
 */
package com.evteza.GoldenFlower.game;

final class ChangeCardSelectTwoListener implements ClickCallback {
	private final ChangeCardPanel owner;
	
	ChangeCardSelectTwoListener(final ChangeCardPanel card) {
		owner = card;
	}
	
	@Override
	public final void onPressed() {
		owner.selectedSlot = 2;
	}
}
