/*
 * Click handler for the double button in room type 2; shows the same bet panel.
 */
package com.evteza.GoldenFlower.game;

final class DoubleCardAction implements ClickListener {
	final GamePanel panel;

	DoubleCardAction(GamePanel gamePanel) {
		panel = gamePanel;
	}

	@Override
	public final void onClick() {
		panel.betPanel.show();
	}
}
