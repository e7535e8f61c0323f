/*
 * Close-button handler for the card shop; asks the table's play manager to switch the round to
 * STATE_MY_OPERATE.
 */
package com.evteza.GoldenFlower.game;

final class ShopCloseAction implements ClickListener {
	final CardShopPanel panel;

	ShopCloseAction(CardShopPanel cardShopPanel) {
		panel = cardShopPanel;
	}

	@Override
	public final void onClick() {
		panel.activity.getGameTable().getPlayManager().setState(RoundState.STATE_MY_OPERATE);
	}
}
