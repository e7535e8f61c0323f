/*
 * Shows an amount taken from the player. The bitmap, with the amount drawn beside it, rises 2
 * units and fades on each advance for 50 frames, then hides.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class SubMoneyEffect
{
  private SlotActivity activity;
  private Bitmap bitmap;
  private int amount;
  private int x;
  private int y;
  private int frame;
  private boolean visible;

  public SubMoneyEffect(SlotActivity paramSlotActivity)
  {
    this.activity = paramSlotActivity;
    this.visible = false;
    this.bitmap = this.activity.loadBitmap(R.drawable.slot_submonney);
  }

  public final void advance() {
    if (this.frame < 50) {
      this.frame += 1;
      // Starting from y 235, it climbs to 135 by frame 50.
      this.y -= 2;
    } else {
      this.visible = false;
    }
  }

  public final void show(int paramInt) {
    this.amount = paramInt;
    this.x = 265;
    this.y = 235;
    this.frame = 0;
    this.visible = true;
  }

  public final void draw(Canvas paramCanvas, Paint paramPaint) {
    if (this.visible) {
      // Alpha drops from 255 to 0 over the 50 frames, and the shared paint's alpha is reset
      // afterwards. The number sits 120 right of and 5 below the bitmap.
      paramPaint.setAlpha((50 - this.frame) * 255 / 50);
      this.activity.getSlotConfig().drawBitmap(this.bitmap, this.x, this.y, paramCanvas, paramPaint);
      this.activity.getSlotController().getNumberRenderer().drawReduceNumber(this.amount, this.x + 120, this.y + 5, paramCanvas, paramPaint);
      paramPaint.setAlpha(255);
    }
  }
}
