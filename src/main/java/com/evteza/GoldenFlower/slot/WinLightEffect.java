/*
 * Shows a win amount under a spinning light. show stores a positive amount and makes the effect
 * visible, and update turns the light 2 degrees per call. Until hide is called, draw paints the
 * rotated light, a text bitmap at (465, 216) and the amount through the number renderer.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class WinLightEffect
{
  private boolean visible;
  private int value;
  private int rotation;
  private Bitmap lightBitmap;
  private Bitmap textBitmap;
  private Matrix matrix;
  private SlotActivity activity;

  public WinLightEffect(SlotActivity paramSlotActivity)
  {
    this.activity = paramSlotActivity;
    this.matrix = new Matrix();
    this.lightBitmap = this.activity.loadBitmap(R.drawable.slot_win_rlight);
    this.textBitmap = this.activity.loadBitmap(R.drawable.slot_moneytext);
    this.visible = false;
  }

  // rotates the light 2 degrees around its center
  private void updateMatrix() {
    // The pre calls apply first: the bitmap's scaled (210, 210) point moves to the origin,
    // rotates, and moves back. The whole bitmap then shifts by scaled (190, 30), so that point
    // lands at scaled (400, 240).
    this.rotation += 2;
    this.rotation %= 360;
    this.matrix.reset();
    this.matrix.setTranslate(ScreenScaler.scaleX(210.0F), ScreenScaler.scaleY(210.0F));
    this.matrix.preRotate(this.rotation);
    this.matrix.preTranslate(ScreenScaler.scaleX(-210.0F), ScreenScaler.scaleY(-210.0F));
    this.matrix.postTranslate(ScreenScaler.scaleX(190.0F), ScreenScaler.scaleY(30.0F));
  }

  public final void hide() {
    this.visible = false;
  }

  public final void show(int paramInt) {
    // An amount of zero or less leaves the effect as it was.
    if (paramInt > 0) {
      this.value = paramInt;
      updateMatrix();
      this.visible = true;
    }
  }

  public final void draw(Canvas paramCanvas, Paint paramPaint) {
    if (this.visible) {
      paramCanvas.drawBitmap(this.lightBitmap, this.matrix, paramPaint);
      this.activity.getSlotConfig().drawBitmap(this.textBitmap, 465.0F, 216.0F, paramCanvas, paramPaint);
      this.activity.getSlotController().getNumberRenderer().drawAddNumber(this.value, paramCanvas, paramPaint);
    }
  }

  public final void update() {
    if (this.visible)
      updateMatrix();
  }
}
