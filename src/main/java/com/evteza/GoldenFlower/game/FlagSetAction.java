/*
 * Click handler for the second button; turns on selectMode so GamePanel routes drawing and touches
 * to the card shop.
 */
package com.evteza.GoldenFlower.game;

final class FlagSetAction implements ClickListener {
	final GamePanel panel;

	FlagSetAction(GamePanel gamePanel) {
		panel = gamePanel;
	}

	@Override
	public final void onClick() {
		panel.selectMode = true;
	}
}
