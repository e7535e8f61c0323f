/*
 * Click handler for hpCardButton outside room type 2; calls show12 on the operate panel.
 */
package com.evteza.GoldenFlower.game;

final class HpCardAction implements ClickListener {
	final GamePanel panel;

	HpCardAction(GamePanel gamePanel) {
		panel = gamePanel;
	}

	@Override
	public final void onClick() {
		panel.operatePanel.show12();
	}
}
