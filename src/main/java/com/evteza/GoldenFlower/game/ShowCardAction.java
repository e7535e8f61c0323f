/*
 * Click handler for csButton in room type 2; shows hpCardPanel.
 */
package com.evteza.GoldenFlower.game;

final class ShowCardAction implements ClickListener {
	final GamePanel panel;

	ShowCardAction(GamePanel gamePanel) {
		panel = gamePanel;
	}

	@Override
	public final void onClick() {
		panel.hpCardPanel.show();
	}
}
