/*
 * Handles the quick-buy area by logging a DCEvent and calling the activity's showWaiting.
 */
package com.evteza.GoldenFlower.wanren;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;

final class QuickBuyListener
	implements ClickCallback
{
	final WrcScreen screen;

	QuickBuyListener(WrcScreen wrcScreen) { screen = wrcScreen; }

    @Override
    public final void onPressed() {
        DCEvent.onEvent("万人金花_快速购买");
        screen.activity.showWaiting();
    }
}
