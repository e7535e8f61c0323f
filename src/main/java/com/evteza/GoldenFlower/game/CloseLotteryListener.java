/*
 * Click handler for the board's close button; it closes the lottery board through stopPlay.
 */
package com.evteza.GoldenFlower.game;

final class CloseLotteryListener
    implements ClickListener
{

    final LotteryGame owner;

    CloseLotteryListener(LotteryGame this0)
    {
        owner = this0;
    }

    @Override
    public final void onClick()
    {
        owner.stopPlay();
    }
}
