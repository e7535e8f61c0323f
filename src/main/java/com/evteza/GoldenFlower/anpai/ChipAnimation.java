/*
 * Shows a glowing chip image at a fixed spot that flashes in a 40-frame cycle while active. show
 * restarts the cycle and resets the position. For the middle stack, it also picks one of two
 * images based on whether the own player is playing and visible. hide stops the flashing, update
 * advances the frame once per tick, and draw paints the image with the current alpha.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class ChipAnimation
{
  private ApActivity activity;
  private int alpha;
  private boolean active;
  private Bitmap image;
  private final int maxFrames = 40;
  private int frame;
  private int startX;
  private int startY;
  private StackPosition type;
  private boolean visible;
  private int x;
  private int y;
  
  public ChipAnimation(ApActivity paramApActivity, int paramInt1, int paramInt2, StackPosition paramStackPosition)
  {
    this.activity = paramApActivity;
    this.type = paramStackPosition;
    // Only MID and SIDE get an image here; any other position leaves image null.
    if (StackPosition.MID == paramStackPosition)
      this.image = paramApActivity.loadBitmap(R.drawable.ap_chip_light_2);
    else if (StackPosition.SIDE == paramStackPosition)
      this.image = paramApActivity.loadBitmap(R.drawable.ap_chip_light_1);
    this.x = paramInt1;
    this.y = paramInt2;
    this.startX = paramInt1;
    this.startY = paramInt2;
  }

  public final void draw(Canvas paramCanvas, Paint paramPaint)
  {
    if ((!this.active) || (!this.visible))
      return;
    // The paint is passed in by the caller, so its alpha is put back to 255 after drawing.
    paramPaint.setAlpha(alpha);
    activity.getScreenInfo().drawBitmap(this.image, x, y, paramCanvas, paramPaint);
    paramPaint.setAlpha(255);
  }

  public final void hide()
  {
    this.active = false;
  }

  public final void show()
  {
    this.frame = 0;
    if (this.type == StackPosition.MID)
    {
      if ((activity.getTable().getPlayerManager().getMyPlayer().isPlaying()) && (activity.getTable().getPlayerManager().getMyPlayer().isVisible()))
      {
        this.image = this.activity.loadBitmap(R.drawable.ap_chip_light_2);
        this.x = this.startX;
        this.y = this.startY;
      }
      else
      {
        this.image = this.activity.loadBitmap(R.drawable.ap_chip_light_3);
        this.x = this.startX;
        this.y = this.startY;
      }
    }
    this.active = true;
  }

  public final void update()
  {
    if (!this.active)
      return;
    // Frames 1 to 19 are hidden; from frame 20 the chip shows with alpha 255*frame/40, giving 127
    // at 20 and 255 at 40. After 40 the frame drops to 0 and the cycle repeats.
    if (this.frame < 40)
    {
      this.frame = (1 + this.frame);
      if (this.frame < 20)
      {
        this.visible = false;
      }
      else
      {
        this.visible = true;
        this.alpha = (255 * this.frame / 40);
      }
    }
    else
    {
      this.frame = 0;
    }
  }
}
