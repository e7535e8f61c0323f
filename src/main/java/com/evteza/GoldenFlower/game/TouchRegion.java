package com.evteza.GoldenFlower.game;

import android.graphics.Rect;

/**
 * A rectangular hit area defined in 800x480 design coordinates and scaled to the screen once, at
 * construction.
 */
public final class TouchRegion
{
  private Rect bounds;
  private ClickCallback clickListener;
  private ClickCallback pressListener;
  private int pressed = 0;
  
  /**
   * The constructor callback fires on release, not on press. The optional press callback is set
   * separately.
   */
  public TouchRegion(int paramInt1, int paramInt2, int paramInt3, int paramInt4, ClickCallback paramClickCallback)
  {
    this.pressListener = paramClickCallback;
    this.clickListener = null;
    this.bounds = new Rect();
    this.bounds.set((int)ScreenScaler.scaleX((float)paramInt1), (int)ScreenScaler.scaleY(paramInt2), (int)ScreenScaler.scaleX((float)paramInt3), (int)ScreenScaler.scaleY(paramInt4));
  }
  
  public final void setClickListener(ClickCallback paramClickCallback)
  {
    if (paramClickCallback != null) {
      this.clickListener = paramClickCallback;
    }
  }
  
  /**
   * Returns false when the touch lands outside the bounds. A release always clears the pressed
   * state, even outside.
   */
  public final boolean handleTouch(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    boolean handled = true;
    if (paramBoolean)
    {
      if (this.bounds.contains(paramInt1, paramInt2))
      {
        this.pressed = 1;
        if (this.clickListener != null) {
          this.clickListener.onPressed();
        }
      }
      else
      {
        handled = false;
      }
    }
    else
    {
      // released inside the region after a press inside it
      if ((this.pressed == 1) && (this.bounds.contains(paramInt1, paramInt2))) {
        this.pressListener.onPressed();
      } else {
        handled = false;
      }
      this.pressed = 0;
    }
    return handled;
  }
}
