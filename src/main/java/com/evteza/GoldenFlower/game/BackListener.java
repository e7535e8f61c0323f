/*
 * Menu click handler that closes the menu, then asks the activity to confirm leaving the room.
 */
package com.evteza.GoldenFlower.game;

final class BackListener implements ClickListener {
	final GameMenuPanel owner;

	BackListener(GameMenuPanel par1MenuDialog) {
		this.owner = par1MenuDialog;
	}

	@Override
	public final void onClick() {
		this.owner.hide();
		this.owner.activity.confirmLeaveRoom();
	}
}
