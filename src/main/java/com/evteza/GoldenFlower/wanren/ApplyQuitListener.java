/*
 * Handles the quit-banker button by logging a DCEvent and sending the same applyBanker request,
 * with argument 0 instead of 1.
 */
package com.evteza.GoldenFlower.wanren;

import com.dataeye.DCEvent;

final class ApplyQuitListener
	implements ButtonClickListener
{
	final WrcScreen screen;

	ApplyQuitListener(WrcScreen screen) { this.screen = screen; }

    @Override
    public final void clearDiscount() {
        DCEvent.onEvent("万人金花_申请下庄");
        screen.activity.getGameTable().getClient().applyBanker((byte) 0);
    }
}
