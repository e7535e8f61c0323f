/*
 * Click handler that shows the game panel's resultPanel when its button is pressed.
 */
package com.evteza.GoldenFlower.game;

final class AvodButtonAction implements ClickListener {
	final GamePanel panel;

	AvodButtonAction(GamePanel gamePanel) {
		panel = gamePanel;
	}

	@Override
	public final void onClick() {
		panel.resultPanel.show();
	}
}
