/*
 * Click handler that closes the user info panel, then calls the seat rules' sendSwitchSeat with
 * that panel's userId.
 */
package com.evteza.GoldenFlower.game;

final class AddFriendClickListener implements ClickListener
{
	final UserInfoPanel panel;

	AddFriendClickListener(UserInfoPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick() {
		panel.hide();
		panel.activity.getGameTable().getSeatRules().sendSwitchSeat(panel.userId);
	}
}
