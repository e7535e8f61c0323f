/*
 * Close button handler for NoCompareCardPanel: it only hides the panel.
 */
package com.evteza.GoldenFlower.game;

final class NoCompareCardCloseListener implements ClickListener {
	private final NoCompareCardPanel owner;
	
	NoCompareCardCloseListener(final NoCompareCardPanel card) {
		owner = card;
	}
	
	@Override
	public void onClick() {
		owner.hide();
	}
}
