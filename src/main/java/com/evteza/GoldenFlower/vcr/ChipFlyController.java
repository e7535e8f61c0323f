/*
 * Animates an increase in an area's bet as chips arriving in batches. start turns the amount into
 * chip sprites at random points in the area. update runs from BetArea.update while the area is in
 * state 1, hands the sprites to BetArea.addChip one batch at a time, and plays sound 3 for each
 * batch. reset drops any sprites not yet handed over.
 */
package com.evteza.GoldenFlower.vcr;

import java.util.ArrayList;
import java.util.Random;

public final class ChipFlyController
{
  private VCRActivity activity;
  private BetArea area;
  private boolean active;
  private int batchSize;
  private final int batchInterval;
  private int dispatched;
  private final int maxBatch;
  private int period;
  private ArrayList pending;
  private int step;
  private int tick;

  public ChipFlyController(VCRActivity activity, BetArea area)
  {
    this.maxBatch = 8;
    this.batchInterval = 3;
    this.activity = activity;
    this.area = area;
    this.pending = new ArrayList();
    // Ticks between batches, chosen once per controller in the range 8 to 16.
    this.period = (8 + new Random().nextInt(9));
  }

  public final void reset()
  {
    this.pending.clear();
    this.active = false;
    this.step = 0;
    this.batchSize = 0;
    this.dispatched = 0;
    this.tick = 0;
  }

  public final void start(int amount)
  {
    int[] values = ChipBetManager.chipValues;
    this.pending.clear();
    for (int i = 2; ; i--)
    {
      if (i < 0)
      {
        if (this.pending.size() > 0)
        {
          // Example: 10 sprites give a batch size of 3, so batches of 3, 3 and then the remaining
          // 4 on the third step. Fewer than 3 sprites give a batch size of 1. An amount under 1
          // leaves pending empty, and update then resets on its first step.
          this.batchSize = (this.pending.size() / 3);
          if (this.batchSize == 0)
            this.batchSize = 1;
        }
        // Starting halfway through the period makes the first batch land after about half a period
        // rather than at once.
        this.tick = (this.period / 2);
        this.step = 0;
        this.dispatched = 0;
        this.active = true;
        return;
      }
      int value = values[i];
      if (amount < value)
        continue;
      int count = amount / values[i];
      amount -= count * values[i];
      for (int n = 0; n < count; n++)
      {
        this.area.randomizePosition();
        this.pending.add(new CardSprite(this.activity, i, this.area.getChipX(), this.area.getChipY()));
      }
    }
  }

  public final boolean isActive()
  {
    return this.active;
  }

  // Hands the pending chips to the area in up to three batches, one batch per period
  public final void update()
  {
    if (!this.active)
      return;
    if (this.tick % this.period == 0)
    {
      this.step = (1 + this.step);
      // A fourth step, or nothing left to send, ends the animation, so a fly-in takes at most
      // three batches.
      if (this.step > 3)
      {
        reset();
        return;
      }
      int remaining = this.pending.size() - this.dispatched;
      if (remaining <= 0)
      {
        reset();
        return;
      }
      if ((this.step == 3) || (remaining < this.batchSize))
        this.batchSize = remaining;
      for (int j = 0; j < this.batchSize; j++)
      {
        this.area.addChip((CardSprite)this.pending.get(this.dispatched));
        this.dispatched = (1 + this.dispatched);
      }
      this.activity.getSoundPlayer().play(3);
    }
    this.tick = (1 + this.tick);
  }
}
