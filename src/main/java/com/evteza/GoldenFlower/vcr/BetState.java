/*
 * Holds the round's betting numbers: three per-area bets, the bet cap, a reserve and two gold
 * values. getRequiredGold returns the value given to setMinGold, and getUserGold returns the value
 * given to setRequiredGold, so callers pair the setters that way.
 */
package com.evteza.GoldenFlower.vcr;

public final class BetState
{
  private int count;
  private int[] bets = new int[3];
  private int limit;
  private int reserve;
  private int minGold;
  private int requiredGold;

  public final int getCount()
  {
    return this.count;
  }

  public final void setCount(int count)
  {
    this.count = count;
  }

  /**
   * index must be 0 to 2.
   */
  public final void setBet(int index, int amount)
  {
    this.bets[index] = amount;
  }

  /**
   * Sums all three area bets; this is the amount already bet that the tap listener checks against
   * the cap.
   */
  public final int getTotalBet()
  {
    int total = 0;
    for (int j = 0; ; j++)
    {
      if (j >= this.bets.length)
        return total;
      total += this.bets[j];
    }
  }

  public final void setLimit(int limit)
  {
    this.limit = limit;
  }

  public final void clearBets()
  {
    for (int i = 0; ; i++)
      if (i >= this.bets.length)
        return;
      else
        this.bets[i] = 0;
  }

  public final void setMinGold(int minGold)
  {
    this.minGold = minGold;
  }

  public final int getRequiredGold()
  {
    return this.minGold;
  }

  public final void setRequiredGold(int requiredGold)
  {
    this.requiredGold = requiredGold;
  }

  public final int getUserGold()
  {
    return this.requiredGold;
  }

  public final void setReserve(int reserve)
  {
    this.reserve = reserve;
  }

  public final int getReserve()
  {
    return this.reserve;
  }

  /** The gold before this round's bets (the gold left plus the bets), from which VcrChipPanel takes getUsed. */
  public final int getTotal()
  {
    return getUserGold() + getTotalBet();
  }

  public final int getUsed()
  {
    return getTotalBet();
  }
}
