/*
 * Plays the ante round around the table. Starting at the banker's seat, it hands one base chip to
 * each playing seat, one every 10 calls to tick, then pauses before firing the finish callback.
 * All progress lives in counters that are reset only when the round finishes.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.game.Callback;

public final class BetAnimator
{
    private final int tickInterval = 10;
    private ApActivity activity;
    private Callback finishListener;
    private int currentBet;
    /** 最大下注次数 */
    private int maxBets;
    /** 已下注次数 */
    private int betsPlaced;
    /** Tick 计数器 */
    private int tickCount;
    private int baseBet;

    public BetAnimator(ApActivity activity, Callback callback)
    {
        this.activity = activity;
        this.finishListener = callback;
        this.tickCount = 0;
        // baseBet and currentBet hold seat numbers, not coin amounts.
        this.baseBet = activity.getTable().getPlayerManager().getBankerSeat();
        this.currentBet = this.baseBet;
        // maxBets is read once here, so seats that start playing later are not counted.
        this.maxBets = activity.getTable().getPlayerManager().countPlaying();
        this.betsPlaced = 0;
    }

    /**
     * Trace with 3 playing seats: chips go out on calls 1, 11 and 21. The callback fires on call
     * 47, when tickCount is 46 and exceeds 3*10+15. The counters are then reset so the instance
     * can run again, but currentBet keeps the last seat it reached.
     */
    public final void tick()
    {
        if(this.tickCount > this.maxBets * 10 + 15)
        {
            this.tickCount = 0;
            this.betsPlaced = 0;
            this.finishListener.execute();
        } else
        {
            if(this.betsPlaced < this.maxBets && this.tickCount % 10 == 0)
            {
                activity.getTable().getPlayerManager().getPlayer(this.currentBet).dealCards(this.activity.getTable().getBaseChip());
                int i = this.activity.getTable().getPlayerManager().getPlayer(this.currentBet).getSlot();
                this.activity.getTable().getChipLayer().spawn(this.activity.getTable().getBaseChip(), i);
                this.currentBet = this.activity.getTable().getPlayerManager().nextSeat(this.currentBet);
                this.betsPlaced++;
            }
            this.tickCount++;
        }
    }
}
