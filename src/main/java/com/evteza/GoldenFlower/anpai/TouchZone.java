/*
 * A hit area whose x bounds come from the constructor and whose y band is fixed at 400 to 472,
 * both scaled. It reports a tap to its ZoneListener with its zone id only when the press starts
 * and ends inside.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

public final class TouchZone
{
  private Rect bounds;
  private ZoneListener listener;
  private ZoneListener pressListener = null;

  // 1 while a press that started inside the zone is held
  private int pressState = 0;
  private int zoneId = 0;

  public TouchZone(int paramInt1, int paramInt2, int paramInt3, ZoneListener paramZoneListener)
  {
    this.listener = paramZoneListener;
    this.pressListener = null;
    this.zoneId = paramInt3;
    this.bounds = new Rect();
    this.bounds.set((int)ScreenScaler.scaleX((float)paramInt1), (int)ScreenScaler.scaleY(400.0F), (int)ScreenScaler.scaleX((float)paramInt2), (int)ScreenScaler.scaleY(472.0F));
  }

  /**
   * A true paramBoolean means a press. A press outside returns false and leaves pressState alone.
   * A release fires the listener only if the press began inside and the release is inside, always
   * resets pressState, and returns whether it fired.
   */
  public final boolean handleTouch(int paramInt1, int paramInt2, boolean paramBoolean) {
    if (paramBoolean)
      if (this.bounds.contains(paramInt1, paramInt2))
      {
        this.pressState = 1;
        if (this.pressListener != null) this.pressListener.onZoneClick(this.zoneId); 
      }
      else { return false; }

    else {
      boolean hit = (this.pressState == 1) && (this.bounds.contains(paramInt1, paramInt2));
      if (hit)
        this.listener.onZoneClick(this.zoneId);
      this.pressState = 0;
      if (!hit)
        return false;
    }
    return true;
  }
}
