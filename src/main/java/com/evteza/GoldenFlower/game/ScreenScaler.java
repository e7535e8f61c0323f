/*
 * Maps drawing coordinates from an 800x480 design space to the real screen. The constructor stores
 * the X and Y factors in static fields, so the latest instance sets them for every caller,
 * including TouchRegion bounds built later. The draw methods multiply positions by these factors,
 * or pass positions through unchanged when both factors are exactly 1.
 */
package com.evteza.GoldenFlower.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public final class ScreenScaler
{
  public static float scaleFactorX = 1.0F;
  public static float scaleFactorY = 1.0F;
  private int screenHeight;
  private Rect tempRect;
  private boolean unscaled = false;
  private int screenWidth;
  
  public ScreenScaler(Activity activity)
  {
    DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
    this.screenWidth = displayMetrics.widthPixels;
    this.screenHeight = displayMetrics.heightPixels;
    // If either size is 0, the factors keep their previous static values. Example: a 1280x720
    // screen gives factors of 1.6 and 1.5.
    if ((this.screenWidth != 0) && (this.screenHeight != 0))
    {
      scaleFactorX = this.screenWidth / 800.0F;
      scaleFactorY = this.screenHeight / 480.0F;
    }
    if ((scaleFactorX == 1.0F) && (scaleFactorY == 1.0F)) {
      this.unscaled = true;
    }
    this.tempRect = new Rect();
  }
  
  public static float scaleX(float value)
  {
    return scaleFactorX * value;
  }
  
  public static int scaleX(int value)
  {
    // Truncates toward zero, so 101 at a factor of 1.6 gives 161.
    return (int)(value * scaleFactorX);
  }
  
  public static float scaleY(float value)
  {
    return scaleFactorY * value;
  }
  
  public final void drawBitmap(Bitmap bitmap, float x, float y, Canvas canvas, Paint paint)
  {
    if (bitmap != null)
    {
      if (this.unscaled) {
        canvas.drawBitmap(bitmap, x, y, paint);
      } else {
        canvas.drawBitmap(bitmap, scaleFactorX * x, scaleFactorY * y, paint);
      }
    }
  }
  
  public final void drawBitmapRect(Bitmap bitmap, Rect src, Rect dst, Canvas canvas, Paint paint)
  {
    if (bitmap != null)
    {
      if (this.unscaled)
      {
        canvas.drawBitmap(bitmap, src, dst, paint);
        return;
      }
      // Width and height are scaled separately from left and top, then added back. At factors 1.6
      // and 1.5, dst (100, 50, 300, 150) becomes (160, 75, 480, 225), while src stays in bitmap
      // pixels.
      int left = (int)(dst.left * scaleFactorX);
      int top = (int)(dst.top * scaleFactorY);
      int width = (int)(dst.width() * scaleFactorX);
      int height = (int)(dst.height() * scaleFactorY);
      // tempRect is reused across calls, so no Rect is allocated per draw.
      this.tempRect.set(left, top, width + left, height + top);
      canvas.drawBitmap(bitmap, src, this.tempRect, paint);
    }
  }
  
  
  public final void drawText(String text, float x, float y, Canvas canvas, Paint paint)
  {
    if (text != null)
    {
      if (this.unscaled) {
        canvas.drawText(text, x, y, paint);
      } else {
        canvas.drawText(text, scaleFactorX * x, scaleFactorY * y, paint);
      }
    }
  }
  
  public final boolean isUnscaled()
  {
    return this.unscaled;
  }
}
