/*
 * Menu click handler for changing tables: it closes the menu, shows the loading dialog, sends a
 * desk query through the seat rules and reports the page name.
 */
package com.evteza.GoldenFlower.game;

final class ChangeTableListener implements ClickListener {
	final GameMenuPanel owner;

	ChangeTableListener(GameMenuPanel par1MenuDialog) {
		this.owner = par1MenuDialog;
	}

	@Override
	public final void onClick() {
		this.owner.hide();
		this.owner.activity.showLoadingDialog();
		this.owner.activity.getGameTable().getSeatRules().sendDeskQuery();
		this.owner.activity.reportPage("GameChangeTable");
	}
}
