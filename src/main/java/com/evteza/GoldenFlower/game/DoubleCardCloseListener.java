/*
 * Close button handler for DoubleCardPanel: it only hides the panel.
 */
package com.evteza.GoldenFlower.game;

final class DoubleCardCloseListener implements ClickListener {
	private final DoubleCardPanel owner;
	
	DoubleCardCloseListener(final DoubleCardPanel card) {
		owner = card;
	}
	
	@Override
	public void onClick() {
		owner.hide();
	}
}
