/*
 * Cancel button handler for ChangeCardPanel: it hides the panel without sending any request.
 */
package com.evteza.GoldenFlower.game;

final class ChangeCardCancelListener implements ClickListener {
	private final ChangeCardPanel owner;
	
	ChangeCardCancelListener(final ChangeCardPanel card) {
		owner = card;
	}
	@Override
	public final void onClick() {
		owner.hide();
	}
}
