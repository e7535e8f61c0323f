/*
 * Handles the first card region: it marks card 1 as picked for the confirm listener.
 */
package com.evteza.GoldenFlower.game;

final class ChangeCardSelectOneListener implements ClickCallback {
	private final ChangeCardPanel owner;
	
	ChangeCardSelectOneListener(final ChangeCardPanel card) {
		owner = card;
	}
	
	@Override
	public final void onPressed() {
		owner.selectedSlot = 1;
	}
}
