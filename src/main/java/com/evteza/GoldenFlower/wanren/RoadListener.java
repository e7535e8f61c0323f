/*
 * Handles the trend area tap by logging a DCEvent and showing the game table's TrendPanel.
 */
package com.evteza.GoldenFlower.wanren;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;

final class RoadListener
	implements ClickCallback
{
	final WrcScreen screen;

	RoadListener(WrcScreen wrcScreen) { screen = wrcScreen; }

    @Override
    public final void onPressed() {
        DCEvent.onEvent("万人金花_路子");
        screen.activity.getGameTable().getTrendPanel().show();
    }
}
