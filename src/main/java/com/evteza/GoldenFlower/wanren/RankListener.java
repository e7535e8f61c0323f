/*
 * Handles the banker ranking button by logging a DCEvent, requesting a fresh banker list and
 * showing the rank panel right after sending the request.
 */
package com.evteza.GoldenFlower.wanren;

import com.dataeye.DCEvent;

final class RankListener
	implements ButtonClickListener
{
	final WrcScreen screen;

	RankListener(WrcScreen wrcScreen) { screen = wrcScreen; }

    @Override
    public final void clearDiscount() {
        DCEvent.onEvent("万人金花_上庄排名");
        screen.activity.getGameTable().getClient().requestBankerList();
        screen.activity.getGameTable().getRankPanel().show();
    }
}
