/*
 * Owns the three bet areas and the small chip bitmaps, and passes each per-round call to every
 * area: state, drawing, per-tick updates, touch tests and amounts. Areas 0 and 1 sit side by side
 * in UP layout at x 410 and 602, y 213; area 2 sits higher, in PING layout at (508, 132). Amount
 * arrays are indexed by area. chipValues are in units of 10,000 and are ordered smallest first,
 * which levelOf and the greedy chip splits rely on.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class ChipBetManager
{
  public static final int[] chipValues = { 1, 10, 99 };
  private BetArea[] areas;
  private Bitmap[] bitmaps;
  private boolean started;

  public ChipBetManager(VCRActivity activity)
  {
    this.bitmaps = new Bitmap[3];
    for (int i = 0; i < 3; i++)
      this.bitmaps[i] = activity.loadBitmap(R.drawable.vcr_chip_small_0 + i);
    this.areas = new BetArea[3];
    for (int j = 0; j < 3; j++)
    {
      if (j < 2)
        this.areas[j] = new BetArea(activity, j, 410 + j * 192, 213, 100, BetLayout.UP);
      else
        this.areas[2] = new BetArea(activity, 2, 508, 132, 59, BetLayout.PING);
    }
  }

  /**
   * Returns the index of the largest chip value not above value: 5 gives 0, 10..98 give 1, and 99
   * and above give 2. Values below 1 also give 0.
   */
  public static int levelOf(int value)
  {
    int level = value >= chipValues[2] ? 2 : 0;
    for (int i = 0; i < 2; i++)
    {
      if ((value >= chipValues[i]) && (value < chipValues[(i + 1)]))
      {
        level = i;
        break;
      }
    }
    return level;
  }

  public static int toWan(int amount)
  {
    // Integer division: 19,999 gives 1, and negative amounts round toward zero.
    return amount / 10000;
  }

  public final void setState(int state)
  {
    for (int i = 0; ; i++)
    {
      if (i >= 3)
      {
        if (state == 0)
          this.started = false;
        return;
      }
      this.areas[i].setState(state);
    }
  }

  public final void draw(Canvas canvas, Paint paint)
  {
    for (int i = 0; ; i++)
      if (i >= 3)
        return;
      else
        this.areas[i].draw(canvas, paint);
  }

  /**
   * Areas whose result byte is 2 start their win-light pile; the others are left as they are.
   */
  public final void resetAreas(byte[] results)
  {
    for (int i = 0; ; i++)
    {
      if (i >= 3)
        return;
      if (results[i] != 2)
        continue;
      this.areas[i].flushChips();
    }
  }

  public final void setAmounts(int[] amounts)
  {
    for (int i = 0; ; i++)
    {
      if (i >= 3)
        return;
      // Only areas 0 and 1 take a waiting amount from the array; area 2 gets its amount through
      // setWaitingWan.
      if (i >= 2)
        continue;
      this.areas[i].setWaitingWan(amounts[i]);
    }
  }

  public final void addAmounts(int[] amounts, boolean animate)
  {
    for (int i = 0; ; i++)
    {
      if (i >= 3)
      {
        boolean wasStarted = this.started;
        return;
      }
      // Each area receives its new total, and only the increase becomes chips.
      this.areas[i].addAmount(amounts[i], animate);
    }
  }

  public final boolean isAnyFlying()
  {
    for (int i = 0; i < 3; i++)
      if (this.areas[i].isFlying())
        return true;
    return false;
  }

  public final boolean hitTest(int x, int y, boolean pressed)
  {
    // Stops at the first area that handles the touch.
    for (int i = 0; i < 3; i++)
      if (this.areas[i].hitTest(x, y, pressed))
        return true;
    return false;
  }

  public final void updateAll()
  {
    for (int i = 0; ; i++)
    {
      if (i >= 3)
        return;
      this.areas[i].update();
    }
  }

  public final void setWaitingWan(int amount)
  {
    this.areas[2].setWaitingWan(amount);
  }

  public final void setSequences(int[] sequences)
  {
    for (int i = 0; ; i++)
    {
      if (i >= 3)
        return;
      this.areas[i].setSequence(sequences[i]);
    }
  }

  public final BetArea getArea(int index)
  {
    return this.areas[index];
  }

  public final void releaseAll()
  {
    for (int i = 0; ; i++)
    {
      if (i >= 3)
        return;
      this.areas[i].resetImage();
    }
  }

  public final Bitmap getBitmap(int index)
  {
    return this.bitmaps[index];
  }

  public final void setBackgrounds()
  {
    for (int i = 0; ; i++)
    {
      if (i >= 3)
        return;
      // The preview drawables must likewise be consecutive, starting at vcr_chipstack_type_1.
      this.areas[i].loadPreview(i + R.drawable.vcr_chipstack_type_1);
    }
  }

  public final BetArea getBetRegion(int index)
  {
    return getArea(index);
  }

  public final BetArea getZone(int index)
  {
    return getArea(index);
  }

  public final void reset()
  {
    // Only recycles the area layers; state and amounts are unchanged.
    releaseAll();
  }

  public final void setBetAmounts(int[] amounts, boolean animate)
  {
    addAmounts(amounts, animate);
  }

  public final void setScores(int[] scores)
  {
    setAmounts(scores);
  }

  public final void setScoreC(int score)
  {
    setWaitingWan(score);
  }

  public final void setLzResult(byte[] results)
  {
    resetAreas(results);
  }

  public final void setWinAmounts(int[] amounts)
  {
    // The values are stored as each area's sequence.
    setSequences(amounts);
  }
}
