/*
 * Click handler for the third button; sends player action 4 and sets the panel's finished flag,
 * which isFinished reads.
 */
package com.evteza.GoldenFlower.game;

final class ThirdButtonAction implements ClickListener {
	final GamePanel panel;

	ThirdButtonAction(GamePanel gamePanel) {
		panel = gamePanel;
	}

	@Override
	public final void onClick() {
		panel.activity.getGameTable().getSeatRules().sendPlayerAction((byte) 4, 0);
		panel.finished = true;
	}
}
