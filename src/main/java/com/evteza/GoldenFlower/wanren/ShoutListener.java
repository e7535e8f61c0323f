/*
 * Handles the big horn button by logging a DCEvent and opening the activity's speaker controller.
 */
package com.evteza.GoldenFlower.wanren;

import com.dataeye.DCEvent;

final class ShoutListener
	implements ButtonClickListener
{
	final WrcScreen screen;

	ShoutListener(WrcScreen wrcScreen) { screen = wrcScreen; }

	@Override
	public final void clearDiscount() {
        DCEvent.onEvent("万人金花_大喇叭");
        screen.activity.getSpeakerController().open();
    }
}
