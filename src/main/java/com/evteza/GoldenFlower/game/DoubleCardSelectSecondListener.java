/*
 * Uses the right card (item code 3) when stock plus diamonds is positive, then hides the panel.
 * With neither, it calls dispatchTouch(3, 1, 1) and stays open.
 */
package com.evteza.GoldenFlower.game;

final class DoubleCardSelectSecondListener implements ClickCallback {
	private final DoubleCardPanel owner;
	
	DoubleCardSelectSecondListener(final DoubleCardPanel card) {
		owner = card;
	}
	
	@Override
	public final void onPressed() {
		if( owner.stockSecond + owner.diamonds > 0) {
			owner.activity.getGameTable().getSeatRules().sendUseItem((short) 3, (byte) (-1));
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
