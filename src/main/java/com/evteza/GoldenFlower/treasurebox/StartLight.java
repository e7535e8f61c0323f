/*
 * Flashes a light bitmap over a box and fades it out over 15 ticks. From the next tick on, it
 * reports to the game-end option view (state 2, or state 4 when finalLap is set) and hides itself.
 */
package com.evteza.GoldenFlower.treasurebox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.GameActivity;
import com.kldyj.dz.R;

public final class StartLight
{
  private int frame;
  private GameActivity activity;
  private Bitmap bitmap;
  private boolean visible;
  private int posX;
  private int posY;
  private boolean finalLap = false;

  public StartLight(GameActivity activity, int x, int y)
  {
    this.activity = activity;
    this.posX = x;
    this.posY = y;
  }

  public final void start()
  {
    if (this.bitmap == null)
        this.bitmap = this.activity.loadBitmap(R.drawable.slot_start_light);
    this.frame = 0;
    this.visible = true;
  }

  public final void draw(Canvas canvas, Paint paint)
  {
    if (visible)
    {
      // Alpha falls linearly with the frame: frame 0 gives 255, frame 5 gives 170 and frame 15
      // gives 0; it is then restored to 255 so later draws get the shared paint unchanged.
      paint.setAlpha((15 - frame) * 255 / 15);
      this.activity.getPresenter().drawBitmap(this.bitmap, this.posX - 69, this.posY - 67, canvas, paint);
      paint.setAlpha(255);
    }
  }

  public final void stop()
  {
    visible = false;
  }

  public final void tick()
  {
    if (this.frame < 15)
    {
      frame = (1 + this.frame);
      return;
    }
    else if (!finalLap)
    {
      this.activity.getGameTable().getGameEndView().getOptionView().setState(2);
      visible = false;      
      return;
    }else
    {
      this.activity.getGameTable().getGameEndView().getOptionView().setState(4);
      visible = false;      
      return;
    }
    
  }
}
