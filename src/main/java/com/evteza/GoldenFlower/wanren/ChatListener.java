/*
 * Handles the chat area tap by logging a DCEvent, showing the loading indicator and posting empty
 * message 29 to the activity's handler.
 */
package com.evteza.GoldenFlower.wanren;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;

final class ChatListener
	implements ClickCallback
{
	final WrcScreen screen;

	ChatListener(WrcScreen wrcScreen) { screen = wrcScreen; }

    @Override
    public final void onPressed() {
        DCEvent.onEvent("万人金花_聊天");
        screen.activity.showLoading();
        screen.activity.getHandler().sendEmptyMessage(29);
    }
}
