/*
 * Finish callback that the lottery button listener gives to the info layer; when the layer
 * finishes it opens the board through startPlay.
 */
package com.evteza.GoldenFlower.game;

final class StartPlayListener
    implements OnFinishListener
{

    final LotteryButtonListener owner;

    StartPlayListener(LotteryButtonListener lotterybuttonlistener)
    {
        owner = lotterybuttonlistener;
    }

    @Override
    public final void onFinished()
    {
        owner.owner.startPlay();
    }
}
