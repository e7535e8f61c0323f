/*
 * Uses the card (item code 4) when stock or diamonds remain, then hides the panel. Otherwise it
 * calls dispatchTouch(2, 1, 1) and keeps the panel open.
 */
package com.evteza.GoldenFlower.game;

final class NoCompareCardBuyListener implements ClickCallback {
	private final NoCompareCardPanel owner;
	
	NoCompareCardBuyListener(final NoCompareCardPanel card) {
		owner = card;
	}
	
	@Override
	public void onPressed() {
		if(owner.stock + owner.diamonds > 0) {
			owner.activity.getGameTable().getSeatRules().sendUseItem((short) 4, (byte) (-1));
			owner.hide();
		} else {
			owner.activity.dispatchTouch(
				2,
				1,
				1
			);
		}
	}
}
