/*
 * Click handler for the desk lottery button; it logs the click, then either posts UI message 25 or
 * plays the info layer and opens the board when that finishes.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.c.Logger2;

final class LotteryButtonListener
    implements ClickListener
{

    final LotteryGame owner;

    LotteryButtonListener(LotteryGame this0)
    {
        owner = this0;
    }

    @Override
    public final void onClick()
    {
        Logger2.info("Lottery", "-- 点击彩票按钮");
        if (owner.soundOn)
        {
            // Message 25 is posted when the lottery has not loaded or no phase has begun;
            // startPlay posts the same one.
            if (!owner.initialized || owner.mode == 0)
            {
                owner.activity.getUiHandler().sendEmptyMessage(25);
            } else
            if (!owner.activity.getGameTable().getInfoLayer().isRunning())
            {
                // Nothing happens while the info layer is already running, so a repeated click
                // does not restart it.
                owner.activity.getGameTable().getInfoLayer().start(true, new StartPlayListener(this));
                return;
            }
        }
    }
}
