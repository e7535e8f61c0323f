/*
 * Handles the middle slot button: it sets selectedSlot to 1 first, because setMode reads that
 * slot.
 */
package com.evteza.GoldenFlower.game;

final class CardSwapSlotOneListener implements ClickListener {
	private final CardSwapPanel owner;
	
	CardSwapSlotOneListener(final CardSwapPanel card) {
		owner = card;
	}
	
	@Override
	public final void onClick() {
		owner.selectedSlot = 1;
		owner.setMode(CardSwapPanel.secondMode);
	}
}
