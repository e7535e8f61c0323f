/*
 * Action of the panel's start button. If the user may start, a full seat set opens bet dialog 1;
 * otherwise a loading view shows and a round start is sent. If the user may not start, action 1 is
 * sent when gold meets the room's minimum buy-in, and a qualify dialog shows when it does not.
 */
package com.evteza.GoldenFlower.wanren;

final class SettingsConfirmListener implements ButtonClickListener {
	final SettingsView settingsView;

	SettingsConfirmListener(SettingsView settingsView) {
		this.settingsView = settingsView;
	}

	@Override
	public final void clearDiscount() {
		if (this.settingsView.activity.getGameTable().getSelfState().canStart()) {
			if(this.settingsView.activity.getGameTable().getSeatManager().isFull()){
				this.settingsView.activity.showBetDialog(1);
			} else {
				this.settingsView.activity.showLoading();
				this.settingsView.activity.getGameTable().getPlayerController().startRound();
			}
		} else {
			if (this.settingsView.activity.getGameTable().getSelf().getGold() >= this.settingsView.activity.getGameTable().getRoomConfig().getMinBuyIn()) {
				this.settingsView.activity.getGameTable().getPlayerController().sendAction((byte) 1);
			} else {
				this.settingsView.activity.showQualifyDialog();
			}
		}

	}
}
