/*
 * Click handler for the fourth main button; starts opponent selection through
 * compareView.startCompare.
 */
package com.evteza.GoldenFlower.game;

final class CompareButtonAction implements ClickListener {
	final GamePanel panel;

	CompareButtonAction(GamePanel gamePanel) {
		panel = gamePanel;
	}

	@Override
	public final void onClick() {
		panel.compareView.startCompare();
	}
}
