/*
 * Click handler for the players tab. It does nothing if that tab is already active. If the player
 * list is loaded, it switches to the tab; if not, it shows a loading indicator and asks the room
 * client for players, without switching the tab here.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.View;

/**
 * 玩家标签的点击处理
 */
final class WrcPlayersTabListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		if (this.dialog.tab != 1) {
			if (this.dialog.activity
					.getGameTable().getRoomData().isPlayerListLoaded()) {
				this.dialog.setTab(1);
			} else {
				this.dialog.activity.showLoading();
				this.dialog.activity.getGameTable().getRoomClient().requestPlayers();
			}
		}

	}

	WrcPlayersTabListener(WrcCommunityDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * 对话框对象
	 */
	final WrcCommunityDialog dialog;
}
