/*
 * Shows a win badge. start draws the paytable row's title onto a copy of the light bitmap. advance
 * then runs three modes: it grows the badge in over 20 frames, holds it at (288, 76) for 60, and
 * shrinks it out over 20 before reset frees the copy. draw chooses between the matrix and a plain
 * draw by mode.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class SlotNumberView
{
  private SlotActivity activity;
  private int mode;
  private int frame;
  private Bitmap lightBitmap;
  private Bitmap frameBitmap;
  private boolean running;
  private Matrix matrix;

  public SlotNumberView(SlotActivity paramSlotActivity)
  {
    this.activity = paramSlotActivity;
    this.matrix = new Matrix();
    this.lightBitmap = this.activity.loadBitmap(R.drawable.slot_rlight);
    this.running = false;
  }

  /**
   * The scale is 0.5 at frame 0 of mode 1 and 1.0 at frame 20; in mode 3 it falls from 1.0 to 0.
   * The offset of 140 × (1 − f) keeps the bitmap's point (140, 140) at screen (428, 216) for every
   * scale.
   */
  private void updateMatrix() {
    float f;
    // grows from half size while appearing, shrinks to nothing while leaving
    if (1 == this.mode)
      f = 0.5F + this.frame / 20.0F / 2.0F;
    else
      f = (20 - this.frame) / 20.0F;
    this.matrix.reset();
    this.matrix.setScale(f, f);
    this.matrix.postTranslate(ScreenScaler.scaleX((float)(int)(288.0F + 140.0F * (1.0F - f))), ScreenScaler.scaleY((float)(int)(76.0F + 140.0F * (1.0F - f))));
  }

  public final void reset() {
    this.frame = 0;
    this.mode = 0;
    this.running = false;
    // Frees the drawn copy; lightBitmap itself is kept for the next start.
    SlotActivity.recycleBitmap(this.frameBitmap);
    this.frameBitmap = null;
  }

  public final void start(int i) {
    // A row of 0 or less shows nothing and leaves the current state untouched.
    if (i <= 0) return;
    this.frame = 0;
    this.mode = 1;
    
    if (i > 0 && this.lightBitmap != null) {
        SlotActivity.recycleBitmap(this.frameBitmap);
        this.frameBitmap = null;
        // The copy must be mutable because the row title is drawn into it with a Canvas. The title
        // comes from consecutive resource ids starting at slot_win_t1, which is used for row 1.
        this.frameBitmap = this.lightBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap bitmap = this.activity.loadBitmap(R.drawable.slot_win_t1 + i - 1);
        Canvas canvas = new Canvas(this.frameBitmap);
        Paint localPaint = new Paint();
        this.activity.getSlotConfig().drawBitmap(bitmap, 73.0F, 105.0F, canvas, localPaint);
    }
    updateMatrix();
    this.running = true;
    activity.getReelManager().play(6);
  }

  public final void draw(Canvas paramCanvas, Paint paramPaint) {
    if (!this.running) return;
    switch (this.mode)
    {
    case 1:
      paramCanvas.drawBitmap(this.frameBitmap, this.matrix, paramPaint);
      return;
    case 2:
      activity.getSlotConfig().drawBitmap(this.frameBitmap, 288.0F, 76.0F, paramCanvas, paramPaint);
      return;
    case 3:
      paramCanvas.drawBitmap(this.frameBitmap, this.matrix, paramPaint);
    }
  }

  public final void advance() {
    if (!this.running) return;
    switch (this.mode)
    {
    case 1:
      if (this.frame < 20) {
			this.frame += 1;
			updateMatrix();
			break;
      }
      this.frame = 0;
      this.mode = 2;
      break;
    case 2:
      if (this.frame < 60) {
        this.frame += 1;
        break;
      }
      // Mode 3 starts with the matrix left at scale 1.0 from the end of mode 1, which matches its
      // frame 0.
      this.frame = 0;
      this.mode = 3;
      break;
    case 3:
      if (this.frame < 20) {
        this.frame += 1;
        updateMatrix();
        break;
      }
      reset();
    }
  }
}
