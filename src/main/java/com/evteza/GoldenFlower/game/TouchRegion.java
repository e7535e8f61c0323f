/*
 * Rectangular hit area in scaled screen coordinates that turns touch downs and ups into callbacks.
 * An optional click listener fires as soon as a down lands inside. The constructor's listener
 * fires on an up inside that follows a down inside.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Rect;

public final class TouchRegion
{
  private Rect bounds;
  private ClickCallback clickListener;
  private ClickCallback pressListener;
  private int pressed = 0;
  
  public TouchRegion(int left, int top, int right, int bottom, ClickCallback listener)
  {
    this.pressListener = listener;
    this.clickListener = null;
    this.bounds = new Rect();
    // Bounds are scaled once here, so a later change to ScreenScaler's factors does not move the
    // region.
    this.bounds.set((int)ScreenScaler.scaleX((float)left), (int)ScreenScaler.scaleY(top), (int)ScreenScaler.scaleX((float)right), (int)ScreenScaler.scaleY(bottom));
  }
  
  public final void setClickListener(ClickCallback listener)
  {
    if (listener != null) {
      this.clickListener = listener;
    }
  }
  
  /**
   * Returns false when the touch misses or when no press was pending; Rect.contains excludes the
   * right and bottom edges. Example: a down inside followed by an up outside resets pressed and
   * fires no callback.
   */
  public final boolean handleTouch(int x, int y, boolean isDown)
  {
    boolean handled = true;
    if (isDown)
    {
      if (this.bounds.contains(x, y))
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
      if ((this.pressed == 1) && (this.bounds.contains(x, y))) {
        this.pressListener.onPressed();
      } else {
        handled = false;
      }
      this.pressed = 0;
    }
    return handled;
  }
}
