/*
 * Action of the panel's cancel button: sends player action 0 through the game table's player
 * controller.
 */
package com.evteza.GoldenFlower.wanren;

final class SettingsOptionListener implements ButtonClickListener {
	final SettingsView settingsView;

	SettingsOptionListener(SettingsView settingsView) {
		this.settingsView = settingsView;
	}

	@Override
	public final void clearDiscount() {
		this.settingsView.activity.getGameTable().getPlayerController().sendAction((byte)0);
	}
}
