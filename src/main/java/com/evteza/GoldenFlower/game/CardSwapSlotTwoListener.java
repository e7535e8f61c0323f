/*
 * Handles the third slot button: it sets selectedSlot to 2 first, because setMode reads that slot.
 */
package com.evteza.GoldenFlower.game;

final class CardSwapSlotTwoListener implements ClickListener {
	private final CardSwapPanel owner;
	
	CardSwapSlotTwoListener(final CardSwapPanel card) {
		owner = card;
	}
	
	@Override
	public final void onClick() {
		owner.selectedSlot = 2;
		owner.setMode(CardSwapPanel.secondMode);
	}
}
