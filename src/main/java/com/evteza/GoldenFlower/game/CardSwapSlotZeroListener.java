/*
 * Handles the first slot button: it sets selectedSlot to 0 first, because setMode reads that slot.
 */
package com.evteza.GoldenFlower.game;

final class CardSwapSlotZeroListener implements ClickListener {
	private final CardSwapPanel owner;
	
	CardSwapSlotZeroListener(final CardSwapPanel card) {
		owner = card;
	}
	
	@Override
	public final void onClick() {
		owner.selectedSlot = 0;
		owner.setMode(CardSwapPanel.secondMode);
	}
}
