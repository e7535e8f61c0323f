/*
 * Fades three copies of a light bitmap over the card frames. show resets the frame, advance counts
 * it to 20 and hides the effect on the next call, and draw sets the alpha from the frame.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class StartLightEffect
{
  private int frame;
  private SlotActivity activity;
  private Bitmap bitmap;
  private boolean visible;

  public StartLightEffect(SlotActivity paramSlotActivity)
  {
    this.activity = paramSlotActivity;
    this.bitmap = this.activity.loadBitmap(R.drawable.slot_start_light);
  }

  public final void show() {
    this.frame = 0;
    this.visible = true;
  }

  public final void draw(Canvas paramCanvas, Paint paramPaint) {
    if (this.visible) {
      // Alpha is 255 at frame 0, 127 at frame 10 and 0 at frame 20. It is restored to 255
      // afterwards because the paint is shared.
      paramPaint.setAlpha((20 - this.frame) * 255 / 20);
      for (int i = 0; i < 3; i++)
        this.activity.getSlotConfig().drawBitmap(this.bitmap, i * 156 + 169, 111.0F, paramCanvas, paramPaint);
      paramPaint.setAlpha(255);
    }
  }

  public final void advance() {
    if (this.frame < 20)
      this.frame += 1;
    else
      this.visible = false;
  }
}
