/*
 * Click handler that hides the user info panel and opens the table's option panel for the same
 * userId with type 0.
 */
package com.evteza.GoldenFlower.game;

final class PresentClickListener implements ClickListener
{
	final UserInfoPanel panel;

	PresentClickListener(UserInfoPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick() {
		panel.hide();
		panel.activity.getGameTable().getOptionPanel().show(panel.userId, (byte) 0);
	}
}
