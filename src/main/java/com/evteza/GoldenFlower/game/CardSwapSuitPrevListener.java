/*
 * Moves the panel's chosen card to the previous suit, wrapping from suit 0 to suit 3 (0x0B becomes
 * 0x3B), then refreshes the preview and that slot's alternate bitmap.
 */
package com.evteza.GoldenFlower.game;

final class CardSwapSuitPrevListener implements ClickListener {
	private final CardSwapPanel owner;
	
	CardSwapSuitPrevListener(final CardSwapPanel card) {
		owner = card;
	}
	
	@Override
	public final void onClick() {
		if( owner.selectedSuitIndex > 0 ) {
			--owner.selectedSuitIndex;
			owner.selectedCode -= 0x10;
		} else {
			owner.selectedSuitIndex = 3;
			owner.selectedCode += 0x30;
		}
	
		owner.selectedBitmap = owner.activity.getCardBitmap(owner.selectedCode);
		owner.suitBitmaps[owner.selectedSlot] = owner.activity.getCardBitmapAlt(owner.selectedCode);
	 }
}
