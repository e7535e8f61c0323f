/*
 * Uses the left card (item code 2) when stock plus diamonds is positive, then hides the panel.
 * With neither, it calls dispatchTouch(3, 1, 1) and stays open.
 */
package com.evteza.GoldenFlower.game;

final class DoubleCardSelectFirstListener implements ClickCallback {
	private final DoubleCardPanel owner;
	
	DoubleCardSelectFirstListener(final DoubleCardPanel card) {
		owner = card;
	}
	
	@Override
	public final void onPressed() {
		if( owner.stockFirst + owner.diamonds > 0) {
			owner.activity.getGameTable().getSeatRules().sendUseItem((short) 2, (byte) (-1));
			owner.hide();
		} else {
			owner.activity.dispatchTouch(
				3,
				1,
				1
			);
		}
	}
}
