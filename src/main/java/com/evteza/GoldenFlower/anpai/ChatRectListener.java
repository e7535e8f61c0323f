/*
 * Click callback for the chat region: logs the press, records a DCEvent analytics event, then
 * calls the activity's showResultDialog.
 */
package com.evteza.GoldenFlower.anpai;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;
import com.evteza.GoldenFlower.c.Logger2;

final class ChatRectListener implements ClickCallback {

	final ControlPanel owner;

	ChatRectListener(ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onPressed() {
		Logger2.info(ControlPanel.TAG, "ChatRect---click");
		DCEvent.onEvent("暗牌对决_聊天");
		owner.activity.showResultDialog();
	}

}
