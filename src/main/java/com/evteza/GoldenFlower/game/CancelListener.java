/*
 * Menu click handler that closes the owning menu panel and does nothing else.
 */
package com.evteza.GoldenFlower.game;

final class CancelListener implements ClickListener {
	final GameMenuPanel owner;

	CancelListener(GameMenuPanel par1MenuDialog) {
		this.owner = par1MenuDialog;
	}

	@Override
	public final void onClick() {
		this.owner.hide();
	}
}
