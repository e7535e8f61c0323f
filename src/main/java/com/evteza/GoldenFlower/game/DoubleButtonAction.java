/*
 * Click handler for the double button outside room type 2; shows the bet panel.
 */
package com.evteza.GoldenFlower.game;

final class DoubleButtonAction implements ClickListener {
	final GamePanel panel;

	DoubleButtonAction(GamePanel gamePanel) {
		panel = gamePanel;
	}

	@Override
	public final void onClick() {
		panel.betPanel.show();
	}
}
