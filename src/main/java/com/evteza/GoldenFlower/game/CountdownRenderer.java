/*
 * Draws a seat's turn timer for one of five seats, each with a fixed screen position. Seat 0 shows
 * a clock bitmap with whole seconds, which countDown() lowers one step per call. Other seats show
 * a ring of border segments that shrinks as advance() takes 20 ms per call. start() or reset()
 * must run before draw(), because draw divides by totalMillis.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.kldyj.dz.R;

public final class CountdownRenderer
{
  private boolean active;
  private int drawX;
  private int drawY;
  /**
   * Indexed by seat index; must hold an entry for every index passed to start().
   */
  private int[] xPositions = { 373, 7, 28, 667, 687 };

  private int[] yPositions = { 180, 230, 57, 57, 230 };

  private int totalMillis;
  private int remainingMillis;
  private int seconds;
  private Bitmap clockBitmap = null;
  private Bitmap timing1Bitmap = null;
  private Bitmap timing3Bitmap = null;
  private Bitmap timing2Bitmap = null;
  private Bitmap timing4Bitmap = null;
  private Bitmap timing7Bitmap = null;
  private Bitmap timing5Bitmap = null;
  private Bitmap timing6Bitmap = null;
  private int clockWidth = 0;
  private int clockHeight = 0;
  private int marginA = 0;
  private int marginB = 0;
  private int offsetQ = 0;
  private int stepR = 0;
  private int stepS = 0;
  private int stepT = 0;
  private int offsetU = 0;
  private int spanV = 0;
  private int spanW = 0;
  /**
   * gapX and gapY feed the span sums in the constructor, so they are set before it runs.
   */
  private int gapX = 3;
  private int gapY = 2;
  private GameActivity activity;

  private String secondsText;

  private int textX;

  private int textY;

  private int textWidth;

  private int textSize = 23;

  private int index;

  private boolean warned;

  public CountdownRenderer(GameActivity gameActivity)
  {
    this.activity = gameActivity;
    this.clockBitmap = gameActivity.loadBitmap(R.drawable.game_clock);
    this.timing1Bitmap = gameActivity.loadBitmap(R.drawable.game_timing1);
    this.timing3Bitmap = gameActivity.loadBitmap(R.drawable.game_timing3);
    this.timing2Bitmap = gameActivity.loadBitmap(R.drawable.game_timing2);
    this.timing4Bitmap = gameActivity.loadBitmap(R.drawable.game_timing4);
    this.timing5Bitmap = gameActivity.loadBitmap(R.drawable.game_timing5);
    this.timing6Bitmap = gameActivity.loadBitmap(R.drawable.game_timing6);
    this.timing7Bitmap = gameActivity.loadBitmap(R.drawable.game_timing7);
    this.clockWidth = 54;
    this.clockHeight = 74;
    this.marginA = 13;
    this.marginB = 15;
    this.offsetQ = 7;
    this.stepR = 13;
    this.stepS = 13;
    this.stepT = 13;
    this.offsetU = 7;
    // Ring width and height: spanV = 26+6+65+8 = 105 and spanW = 30+6+91+12 = 139 pixels.
    this.spanV = (2 * this.marginA + 2 * this.gapX + 5 * this.stepS + 4 * this.gapY);
    this.spanW = (2 * this.marginB + 2 * this.gapX + 7 * this.stepR + 6 * this.gapY);
    // Centres the text vertically in seat 0's clock: 180 + (74-23)/2 + 23 = 228, with the half
    // rounded down.
    this.textY = (this.yPositions[0] + (this.clockHeight - this.textSize) / 2 + this.textSize);
  }

  /**
   * Keeps the total in milliseconds for the ring and the whole seconds for the clock, both
   * starting full.
   */
  private void setSeconds(int seconds){
    this.totalMillis = (seconds * 1000);
    this.remainingMillis = this.totalMillis;
    this.seconds = seconds;
  }

  /**
   * Only seat 0 shows text. Measures the number in a bold 25-pixel paint to centre it in the
   * 54-pixel clock, so it is redone on every change of seconds.
   */
  private void updateText(){
    if (this.index == 0){
      Paint textPaint = new Paint();
      this.secondsText = String.valueOf(this.seconds);
      textPaint.setTextSize(25.0F);
      textPaint.setTypeface(Typeface.DEFAULT_BOLD);
      this.textWidth = ((int)textPaint.measureText(this.secondsText));
      this.textX = (this.xPositions[0] + (this.clockWidth - this.textWidth) / 2);
    }
  }

  /**
   * Stops drawing and restores the 25-second default without touching index.
   */
  public final void reset(){
    this.active = false;
    setSeconds(25);
  }

  public final void start(int index, int seconds){
    this.index = index;
    // Clearing this lets the five-second vibration happen once per countdown.
    this.warned = false;
    setSeconds(seconds);
    updateText();
    this.active = true;
  }

  public final void draw(Canvas canvas, Paint paint){
    this.drawX = this.xPositions[this.index];
    this.drawY = this.yPositions[this.index];
    // Nothing is drawn unless this renderer is active and the seat itself reports its timer on.
    if ((this.active) && (this.activity.getGameTable().getSeatManager().getSeat(this.index).isTimerOn()))
      if (this.index == 0){
        this.activity.getPresenter().drawBitmap(this.clockBitmap, this.drawX, this.drawY, canvas, paint);
        paint.setColor(-16777216);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(ScreenScaler.scaleX(25));
        this.activity.getPresenter().drawText(this.secondsText, this.textX, this.textY, canvas, paint);
      }else{
        // remaining time as 28 border segments: left side down, bottom, right side up, then top
        int i = 28 * this.remainingMillis / this.totalMillis;
        // i is never negative, so the first corner always shows while active. The pieces are 1
        // corner, 7 left, 1 corner, 5 bottom, 1 corner, 7 right, 1 corner, 5 top, making 28. E.g.
        // 12500 of 25000 ms gives i=14: one corner, 7 left, one corner, 5 bottom.
        if (i >= 0)
          this.activity.getPresenter().drawBitmap(this.timing1Bitmap, this.drawX, this.drawY, canvas, paint);
        int j =i-1;
        if (i >= 2){
          int leftCount = Math.min(j, 7);
          for (int seg = 0; seg < leftCount; seg++)
            this.activity.getPresenter().drawBitmap(this.timing7Bitmap, this.drawX, this.drawY + (this.marginB + this.gapX + (seg * (this.stepR + this.gapY))), canvas, paint);

        }
        if (i >= 9)
          this.activity.getPresenter().drawBitmap(this.timing3Bitmap, this.drawX, this.drawY + this.spanW - this.marginB, canvas, paint);
        int k = i-9;
        if (i >= 10){
          int bottomCount = Math.min(k, 5);
          for (int seg = 0; seg < bottomCount; seg++)
            this.activity.getPresenter().drawBitmap(this.timing6Bitmap, this.drawX + this.marginA + this.gapX + seg * (this.stepT + this.gapY), this.drawY + this.spanW - this.offsetU, canvas, paint);

        }
        if (i >= 15)
          this.activity.getPresenter().drawBitmap(this.timing4Bitmap, this.drawX + this.spanV - this.marginA, this.drawY + this.spanW - this.marginB, canvas, paint);
        int m = i-15;
        if (i >= 16){
          int rightCount = Math.min(m, 7);
          for (int seg = 0; seg < rightCount; seg++)
            this.activity.getPresenter().drawBitmap(this.timing7Bitmap, this.drawX + this.spanV - this.offsetQ, this.drawY + this.spanW - (this.marginB + this.gapX + this.stepR) - seg * (this.stepR + this.gapY), canvas, paint);

        }
        if (i >= 23)
          this.activity.getPresenter().drawBitmap(this.timing2Bitmap, this.drawX + this.spanV - this.marginA, this.drawY, canvas, paint);
        int n = i-23;
        if (i >= 24){
          int topCount = Math.min(n, 5);
          for (int seg = 0; seg < topCount; seg++)
            this.activity.getPresenter().drawBitmap(this.timing5Bitmap, this.drawX + this.spanV - (this.marginA + this.gapX + this.stepS) - seg * (this.stepS + this.gapY), this.drawY, canvas, paint);

        }
      }
  }

  /**
   * Only non-zero seats run on milliseconds. The last 20 ms or less are never subtracted; the
   * timer just goes inactive, so the ring keeps at least one piece until then.
   */
  public final void advance(){
    if ((this.active) && (this.index != 0))
      if (this.remainingMillis > 20)
        this.remainingMillis -= 20;
      else
        this.active = false;
  }

  /**
   * Each call is one second on seat 0. It plays sound 3, vibrates once when 5 seconds remain, and
   * on the call after reaching 0 only deactivates.
   */
  public final void countDown(){
    if ((this.index == 0) && (this.active))
      if (this.seconds > 0){
        this.seconds = (-1 + this.seconds);
        this.activity.getGameDialogs().play(3);
        if ((!this.warned) && (this.seconds == 5)){
          this.warned = true;
          this.activity.vibrate();
        }
        updateText();
      }else{
        this.active = false;
      }
  }
}
