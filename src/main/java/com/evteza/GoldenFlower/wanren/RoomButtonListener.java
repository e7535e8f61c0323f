/*
 * Handles taps on the room area of WrcScreen by logging a DCEvent, showing the loading indicator
 * and requesting the room list from the server.
 */
package com.evteza.GoldenFlower.wanren;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;

final class RoomButtonListener
	implements ClickCallback
{
	final WrcScreen screen;

	RoomButtonListener(WrcScreen wrcScreen) { screen = wrcScreen; }

    @Override
    public final void onPressed() {
        DCEvent.onEvent("万人金花_房间按钮");
        screen.activity.showLoading();
        screen.activity.getGameTable().getClient().requestRoomList();
    }
}
