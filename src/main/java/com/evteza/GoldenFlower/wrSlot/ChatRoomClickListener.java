/*
 * Click handler for a PlayerInfoPanel touch region. It logs an analytics event, shows the
 * activity's loading indicator and posts message 21 to the activity's UI handler, which does the
 * rest.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;

final class ChatRoomClickListener implements ClickCallback {
	final PlayerInfoPanel owner;

	ChatRoomClickListener(PlayerInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onPressed() {
        DCEvent.onEvent("万人水果_聊天室");
		this.owner.activity.showLoading();
		this.owner.activity.getUiHandler().sendEmptyMessage(21);
	}
}
