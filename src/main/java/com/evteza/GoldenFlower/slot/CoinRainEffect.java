/*
 * Plays a coin burst from a purse. While active, update spawns a TrailEmitter every fifth frame
 * until 60 exist and advances them all. draw paints the back purse, each live coin with its star
 * trail, and then the front purse. draw counts the live coins and update reads that count, so the
 * effect stops and sets the end panel to state 2 only after all 60 are spawned and a drawn frame
 * showed none live.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TrailEmitter;
import com.kldyj.dz.R;

import java.util.Random;

public final class CoinRainEffect
{
  private int particleCount;
  private int originX = 286;
  private int originY = 237;
  private boolean active = false;
  private int column;
  private int interval;
  Bitmap[] particleBitmaps = new Bitmap[9];
  private TrailEmitter[] particles = new TrailEmitter[60];

  private int frame;
  private int row;
  private int spacing;
  private int fallSpeed;
  private int timer;
  private int visibleCount;
  private SlotActivity activity;
  Bitmap[] starBitmaps = new Bitmap[5];
  Bitmap purseBitmap1;
  Bitmap purseBitmap2;
  private Matrix matrix;
  public CoinRainEffect(SlotActivity paramSlotActivity)
  {
    this.activity = paramSlotActivity;
    this.active = false;
    this.interval = 30;
    this.spacing = 20;
    this.fallSpeed = 33;
    this.purseBitmap2 = this.activity.loadBitmap(R.drawable.game_tx_purse2);
    this.purseBitmap1 = this.activity.loadBitmap(R.drawable.game_tx_purse1);
    for (int i = 0; i < 9; i++) {
      // Relies on the nine coin frames having consecutive resource ids from game_tx_coin1. A
      // coin's direction picks its frame.
      this.particleBitmaps[i] = this.activity.loadBitmap(R.drawable.game_tx_coin1 + i);
    }
    this.matrix = new Matrix();
    this.starBitmaps[0] = this.activity.loadBitmap(R.drawable.game_star);
    int j = (int)ScreenScaler.scaleX(15.0F);
    int k = (int)ScreenScaler.scaleY(15.0F);
    // smaller copies of the star for the trail
    for (int m = 1; m < 5; m++) {
    	// For m from 1 to 4 the scale is 0.8, 0.6, 0.4 and 0.2 of a j by k region of the base
    	// star, which is 15 by 15 scaled to the screen. Each trail segment picks its copy by
    	// bounceCount.
    	float f = (5 - m) / 5.0F;
    	this.matrix.reset();
    	this.matrix.setScale(f, f);
    	this.starBitmaps[m] = Bitmap.createBitmap(this.starBitmaps[0], 0, 0, j, k, this.matrix, true);
    }
  }

  public final void start() {
    // Calling start while already active does nothing, so a running rain is not restarted.
    if (!this.active) {
    	this.particleCount = 0;
    	this.frame = 0;
    	this.column = 0;
    	this.row = 0;
    	this.active = true;
    }
  }

  public final void draw(Canvas paramCanvas, Paint paramPaint) {
    if (!this.active)
      return;
    // Recounted on every draw; update relies on this count to detect the end.
    this.visibleCount = 0;
    activity.getSlotConfig().drawBitmap(this.purseBitmap2, this.originX, this.originY, paramCanvas, paramPaint);
    for (int i = 0; i < this.particleCount; i++) {
      if (!this.particles[i].active)
        continue;
      this.visibleCount += 1;
      activity.getSlotConfig().drawBitmap(this.particleBitmaps[this.particles[i].direction], this.particles[i].x, this.particles[i].y, paramCanvas, paramPaint);
      for (int j = 0; j < this.particles[i].segmentCount; j++) {
        if (!this.particles[i].segments[j].alive)
          continue;
        activity.getSlotConfig().drawBitmap(this.starBitmaps[this.particles[i].segments[j].bounceCount], this.particles[i].segments[j].x, this.particles[i].segments[j].y, paramCanvas, paramPaint);
      }
    }
    activity.getSlotConfig().drawBitmap(this.purseBitmap1, this.originX, this.originY, paramCanvas, paramPaint);
  }

  public final void stop() {
    if (this.active) {
      this.active = false;
      // Stops the sound using the id from the most recent play(8).
      this.activity.getReelManager().stop(this.timer);
    }
  }

  public final void update() {
    if (!this.active)
      return;

    if (this.particleCount < 60) {
      // Spawning covers frames 0 to 295, so sound 8 starts six times, at frames 0, 50, 100, 150,
      // 200 and 250.
      if (this.frame % 50 == 0) {
    	  this.timer = this.activity.getReelManager().play(8);
      }
      if (this.frame % 5 == 0) {
        // x is 250 plus 30 per column, so columns 0 to 9 give 250 to 520, and y alternates between
        // 360 and 380 by row. The first coin uses column 0 and row 0 from start; later coins use
        // the random column picked after each spawn.
        this.particles[(this.particleCount++)] = new TrailEmitter(this.column * this.interval + 250, this.row * this.spacing + 360, this.fallSpeed);
        this.column = new Random().nextInt(10);
        this.row = ((this.row + 1) % 2);
      }
    } else if (this.visibleCount == 0) {
      stop();
      this.activity.getSlotController().getEndPanel().setState(2);
      return;
    }
    this.frame += 1;
    for (int i = 0; i < this.particleCount; i++)
      this.particles[i].advance();
  }
}
