/*
 * Click handler for tsButton in room type 2; calls peek on pkPanel.
 */
package com.evteza.GoldenFlower.game;

final class PkAction implements ClickListener {
	final GamePanel panel;

	PkAction(GamePanel gamePanel) {
		panel = gamePanel;
	}

	@Override
	public final void onClick() {
		panel.pkPanel.peek();
	}
}
