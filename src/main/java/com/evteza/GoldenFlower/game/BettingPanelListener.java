/*
 * Press callback for the board's touch region; it starts the add-button blink on the owning
 * LotteryGame.
 */
package com.evteza.GoldenFlower.game;

final class BettingPanelListener
    implements ClickCallback
{

    final LotteryGame owner;

    BettingPanelListener(LotteryGame this0)
    {
        owner = this0;
    }

    @Override
    public final void onPressed()
    {
        owner.bettingPanel.start();
    }
}
