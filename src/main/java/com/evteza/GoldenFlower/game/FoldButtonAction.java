/*
 * Click handler for the fifth button; sends player action 0 with argument 0 and changes no local
 * state.
 */
package com.evteza.GoldenFlower.game;

final class FoldButtonAction implements ClickListener {
	final GamePanel panel;

	FoldButtonAction(GamePanel gamePanel) {
		panel = gamePanel;
	}

	@Override
	public final void onClick() {
		panel.activity.getGameTable().getSeatRules().sendPlayerAction((byte) 0, 0);
	}
}
