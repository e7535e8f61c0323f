/*
 * Deals one chip per active seat as tick() is called, then fires the callback once a fixed delay
 * has passed. The first seat is the index read from the score board's getStakeLevel(), and each
 * later seat comes from nextSeat(). Seats get a chip every 10 ticks until roundCount chips are
 * dealt.
 */
package com.evteza.GoldenFlower.game;

public final class ChipDealTimer
{
  private Callback callback;
  private GameActivity activity;
  private int ticks;
  private int chipCount;
  private int currentChip;
  private int roundCount;
  private int dealtCount;
  private final int limit = 10;

  public ChipDealTimer(GameActivity paramGameActivity, Callback paramCallback){
    this.activity = paramGameActivity;
    this.callback = paramCallback;
    this.ticks = 0;
    this.chipCount = paramGameActivity.getGameTable().getScoreBoard().getStakeLevel();
    this.currentChip = this.chipCount;
    this.roundCount = paramGameActivity.getGameTable().getSeatManager().countActive();
    this.dealtCount = 0;
  }

  public final void tick(){
    // The tick counter stops once the limit is passed, so the callback fires on every later call.
    // With 3 active seats the limit is 45: calls with ticks 0..45 only count or deal, and the 47th
    // call fires.
    if (this.ticks > 10 * this.roundCount + 15)
      this.callback.execute();
    else{
      // Deals at ticks 0, 10, 20 and so on, giving each active seat one chip.
      if ((this.dealtCount < this.roundCount) && (this.ticks % 10 == 0)){
        this.activity.getGameTable().getSeatManager().getSeat(this.currentChip).setSomeCount(this.activity.getGameTable().getScoreBoard().getTableNumber(), 1);
        this.currentChip = this.activity.getGameTable().getSeatManager().nextSeat(this.currentChip);
        this.dealtCount = (1 + this.dealtCount);
      }
      this.ticks = (1 + this.ticks);
    }
  }
}
