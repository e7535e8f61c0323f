package com.evteza.GoldenFlower.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Maps 800x480 design coordinates to the real screen. The factors are static, so the latest
 * instance sets them for the whole app.
 */
public final class ScreenScaler
{
  public static float scaleFactorX = 1.0F;
  public static float scaleFactorY = 1.0F;
  private int screenHeight;
  private Rect tempRect;
  private boolean unscaled = false;
  private int screenWidth;
  
  public ScreenScaler(Activity paramActivity)
  {
    DisplayMetrics displayMetrics = paramActivity.getResources().getDisplayMetrics();
    this.screenWidth = displayMetrics.widthPixels;
    this.screenHeight = displayMetrics.heightPixels;
    // A zero dimension leaves the previous factors untouched instead of dividing by zero.
    if ((this.screenWidth != 0) && (this.screenHeight != 0))
    {
      scaleFactorX = this.screenWidth / 800.0F;
      scaleFactorY = this.screenHeight / 480.0F;
    }
    // Exact 1.0 only happens on an 800x480 screen. In that case drawing skips the multiplication.
    if ((scaleFactorX == 1.0F) && (scaleFactorY == 1.0F)) {
      this.unscaled = true;
    }
    this.tempRect = new Rect();
  }
  
  public static float scaleX(float paramFloat)
  {
    return scaleFactorX * paramFloat;
  }
  
  /**
   * Truncates toward zero. Example: 130 at factor 1.5 gives 195, and 131 gives 196, not 196.5.
   */
  public static int scaleX(int paramInt)
  {
    float f = scaleFactorX;
    return (int)(paramInt * f);
  }
  
  public static float scaleY(float paramFloat)
  {
    return scaleFactorY * paramFloat;
  }
  
  public final void drawBitmap(Bitmap paramBitmap, float paramFloat1, float paramFloat2, Canvas paramCanvas, Paint paramPaint)
  {
    if (paramBitmap != null)
    {
      if (this.unscaled) {
        paramCanvas.drawBitmap(paramBitmap, paramFloat1, paramFloat2, paramPaint);
      } else {
        paramCanvas.drawBitmap(paramBitmap, scaleFactorX * paramFloat1, scaleFactorY * paramFloat2, paramPaint);
      }
    }
  }
  
  /**
   * Only the destination rectangle is scaled. The source rectangle stays in bitmap pixels. Width
   * and height are scaled separately from left and top, so rounding may differ by a pixel from
   * scaling right and bottom.
   */
  public final void drawBitmapRect(Bitmap paramBitmap, Rect paramRect1, Rect paramRect2, Canvas paramCanvas, Paint paramPaint)
  {
    if (paramBitmap != null)
    {
      if (this.unscaled)
      {
        paramCanvas.drawBitmap(paramBitmap, paramRect1, paramRect2, paramPaint);
        return;
      }
      int i = (int)(paramRect2.left * scaleFactorX);
      int j = (int)(paramRect2.top * scaleFactorY);
      int k = (int)(paramRect2.width() * scaleFactorX);
      int m = (int)(paramRect2.height() * scaleFactorY);
      this.tempRect.set(i, j, k + i, m + j);
      paramCanvas.drawBitmap(paramBitmap, paramRect1, this.tempRect, paramPaint);
    }
  }
  
  
  public final void drawText(String paramString, float paramFloat1, float paramFloat2, Canvas paramCanvas, Paint paramPaint)
  {
    if (paramString != null)
    {
      if (this.unscaled) {
        paramCanvas.drawText(paramString, paramFloat1, paramFloat2, paramPaint);
      } else {
        paramCanvas.drawText(paramString, scaleFactorX * paramFloat1, scaleFactorY * paramFloat2, paramPaint);
      }
    }
  }
  
  public final boolean isUnscaled()
  {
    return this.unscaled;
  }
}
