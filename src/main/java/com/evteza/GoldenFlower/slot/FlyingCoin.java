/*
 * A coin sprite that flies straight away from the point (420, 210). start places it at its start
 * point, move steps it, and draw paints it while it is active.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class FlyingCoin
{
  private boolean active;
  private SlotActivity activity;
  private Bitmap coinBitmap;
  private float posX;
  private float posY;
  private float startX;
  private float startY;
  private float stepX;
  private float stepY;

  public FlyingCoin(SlotActivity paramSlotActivity, Bitmap paramBitmap, int paramInt1, int paramInt2)
  {
    activity = paramSlotActivity;
    coinBitmap = paramBitmap;
    this.startX = ((float)paramInt1);
    this.startY = ((float)paramInt2);
    // moves away from the point (420, 210) by 8 units per step
    float f = Math.abs(this.startX - 420.0F) + Math.abs(this.startY - 210.0F);
    this.stepX = (8.0F * ((this.startX - 420.0F) / f));
    this.stepY = (8.0F * ((this.startY - 210.0F) / f));
  }

  public final void start() {
    this.posX = startX;
    this.posY = startY;
    active = true;
  }

  public final void draw(Canvas paramCanvas, Paint paramPaint) {
    if (active)
      activity.getSlotConfig().drawBitmap(coinBitmap, posX, posY, paramCanvas, paramPaint);
  }

  public final void move() {
    if (this.active)
    {
      this.posX += this.stepX;
      this.posY += this.stepY;
      // The coin stays active while either coordinate is inside 0 to 800 or 0 to 480, and stops
      // only once both are outside.
      if (((this.posX >= 0.0F) && (this.posX <= 800.0F)) || ((this.posY >= 0.0F) && (this.posY <= 480.0F)))
        return;
      this.active = false;
    }
  }
}
