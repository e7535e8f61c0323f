/*
 * Close-button handler; hiding the panel also recycles its avatar and its non-default fan bitmaps.
 */
package com.evteza.GoldenFlower.game;

final class UserInfoCloseListener implements ClickListener
{
	final UserInfoPanel panel;

	UserInfoCloseListener(UserInfoPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick() {
		panel.hide();
	}
}
