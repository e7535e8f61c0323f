/*
 * Grows the lottery background from nothing to full size while sliding it in, or shrinks it while
 * sliding it out, over six ticks. start loads the image, sets the direction of the path and builds
 * the first matrix. tick moves one step and rebuilds the matrix; on the call after the sixth step
 * it stops and notifies the listener. draw paints the image through the matrix.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class LotteryAnimation {
  private OnFinishListener onFinish;

  private int startX;
  private int startY;
  private int endX;
  private int endY;

  private int slideDistanceX;
  private int slideDistanceY;

  private float stepX;
  private float stepY;

  private int curX;
  private int curY;

  private int frame;
  private final int totalFrames = 6;
  private Matrix matrix;
  private boolean running;
  private boolean forward;
  private Bitmap background;
  private GameActivity activity;

  public LotteryAnimation(GameActivity player) {
    activity = player;
    matrix = new Matrix();
    running = false;
  }

  private void applyMatrix() {
    matrix.reset();
    float ratio;
    if (forward) {
      ratio = (float) frame / 6.0F;
    } else {
      ratio = (float) (6 - frame) / 6.0F;
    }

    matrix.setScale(ratio, ratio);
    // The image is also offset by the slide distance times (1 - ratio): at ratio 0.5 it sits about
    // 137 units right of and 98 below the path point.
    int px = (int) (curX + slideDistanceX * (1.0F - ratio));
    int py = (int) (curY + slideDistanceY * (1.0F - ratio));
    matrix.postTranslate(ScreenScaler.scaleX((float) px), ScreenScaler.scaleY(py));
  }

  public final void draw(Canvas canvas, Paint paint) {
    if (running) {
      canvas.drawBitmap(background, matrix, paint);
    }
  }

  public final void start(boolean direction, OnFinishListener callback) {
    background = activity.loadBitmap(com.kldyj.dz.R.drawable.lottery_bg);
    startX = -107;
    startY = 169;
    endX = 124;
    endY = 44;
    slideDistanceX = 275;
    slideDistanceY = 196;
    if (direction) {
      // Forward steps are 231/6 = 38.5 and -125/6 ≈ -20.8 per tick, and tick truncates each new
      // position to an int.
      stepX = (float) (endX - startX) / 6.0F;
      stepY = (float) (endY - startY) / 6.0F;
      curX = startX;
      curY = startY;
    } else {
      stepX = (float) (startX - endX) / 6.0F;
      stepY = (float) (startY - endY) / 6.0F;
      curX = endX;
      curY = endY;
    }

    frame = 0;
    forward = direction;
    onFinish = callback;
    applyMatrix();
    running = true;
  }

  public final boolean isRunning() {
    return running;
  }

  public final void tick() {
    if (running) {
      if (frame < totalFrames) {
        frame++;
        curX = (int) (curX + stepX);
        curY = (int) (curY + stepY);
        applyMatrix();
      } else {
        running = false;
        frame = 0;
        if (onFinish != null) {
          onFinish.onFinished();
        }
      }
    }
  }
}
