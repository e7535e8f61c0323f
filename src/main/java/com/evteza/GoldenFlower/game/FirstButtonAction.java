/*
 * Click handler for the first main button. Unless seat 0's timer is on, it sends player action 1
 * with argument 0 and moves the panel to STATE_WATING.
 */
package com.evteza.GoldenFlower.game;

final class FirstButtonAction implements ClickListener {
	final GamePanel panel;

	FirstButtonAction(GamePanel gamePanel) {
		panel = gamePanel;
	}

	@Override
	public final void onClick() {
		if (!panel.activity.getGameTable().getSeatManager().getSeat(0).isTimerOn()) {
			panel.activity.getGameTable().getSeatRules().sendPlayerAction((byte) 1, 0);
			panel.setState(RoundState.STATE_WATING);
		}
	}
}
