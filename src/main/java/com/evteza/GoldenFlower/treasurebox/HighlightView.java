/*
 * Win celebration for the selected box: a light bitmap spun about a fixed centre behind the won
 * gold amount, plus the gem amount when it is nonzero. setWin stores the amounts, and start shows
 * the celebration only when gold is positive. Each update rotates the light by two degrees until
 * 50 updates have passed. It then hides, clears the amounts and moves the game-end option view to
 * state 4. Numbers are drawn as digit cells cut from one strip bitmap.
 */
package com.evteza.GoldenFlower.treasurebox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.GameActivity;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

public class HighlightView
{
  private int frames = 0;
  private Bitmap lightBitmap;
  private Bitmap moneyTextBitmap;
  private Bitmap gemTextBitmap;
  private Matrix matrix;
  private boolean visible;
  private int angle;
  private GameActivity activity;
  private Bitmap numberBitmap;
  private float scaleX;
  private float scaleY;
  private int goldX = 465 ;
  private int goldY = 210 ;
  private int gemX = 435 ;
  private int gemY = 250 ;
  private int gold ;
  private int gem ;
  private int goldDigits = 0;
  private int gemDigits = 0;
  private float digitWidth;
  private float digitHeight;
  private Rect dstRect;
  private Rect srcRect;
  
  private static final String TAG = HighlightView.class.getSimpleName();
  
  public HighlightView(GameActivity activity)
  {
    this.activity = activity;
    this.matrix = new Matrix();
    this.scaleX = ScreenScaler.scaleFactorX;
    this.scaleY = ScreenScaler.scaleFactorY;
    this.lightBitmap = activity.loadBitmap(R.drawable.slot_win_rlight);
    this.moneyTextBitmap = activity.loadBitmap(R.drawable.slot_moneytext);
    this.gemTextBitmap = activity.loadBitmap(R.drawable.treasurebox_gem_text);
    this.numberBitmap = activity.loadBitmap(R.drawable.slot_number_money);
    // One digit cell in the number strip is 25 by 40 design units, scaled per axis, and is used as
    // the source cell size.
    this.digitWidth = (25.0F * this.scaleX);
    this.digitHeight = (40.0F * this.scaleY);
    this.dstRect = new Rect();
    this.srcRect = new Rect();
    this.visible = false;
  }

  // draws num right-aligned so its last digit ends at right
  private void drawNumber(int num, int right, int top, Canvas canvas, Paint paint)
  {
	  String message = String.valueOf(num);
	  int length = message.length();
	  
  	  for (int i = 0; i < length; i++)
  	  {
  		// Subtracting 48 turns a character '0' to '9' into its cell index in the strip; digit 3,
  		// for example, is cut from x = 3 × digitWidth.
  		int index = message.charAt(i) - 48;
  		if(index>9) continue;
       
  		int fx = (int) (index * digitWidth);
        srcRect.set(fx, 0, (int) (fx + digitWidth), (int) digitHeight);
       	  
  		// Destination cells are 25 units wide: for num 1200 and right 490, the digits land at 390,
  		// 415, 440 and 465, ending at 490.
  		int dx = right - (length-i) * 25 ;
        dstRect.set(dx, top, dx + 25, top + 40);
         
        this.activity.getPresenter().drawBitmapRect(this.numberBitmap, this.srcRect, this.dstRect, canvas, paint);
  	  }  
  }

  private void rotate()
  {
    // The angle grows by 2 degrees per call and wraps at 360.
    this.angle = ((2 + this.angle) % 360);
    this.matrix.reset();
    // The light rotates about the scaled point (210, 210) of its bitmap, and the rotated bitmap is
    // then shifted by the scaled offset (190, 30).
    this.matrix.setTranslate(ScreenScaler.scaleX(210.0F), ScreenScaler.scaleY(210.0F));
    this.matrix.preRotate(this.angle);
    this.matrix.preTranslate(ScreenScaler.scaleX(-210.0F), ScreenScaler.scaleY(-210.0F));
    this.matrix.postTranslate(ScreenScaler.scaleX(190.0F), ScreenScaler.scaleY(30.0F));
  }

  public final void start()
  {
    if (this.gold > 0)
    {
      rotate();
      this.visible = true;
    }
  }

  public final void setWin(int goldWin, int gemWin)
  {
    // Non-positive gold is ignored, so gold keeps its earlier value, which is 0 after a previous
    // celebration has ended.
    if (goldWin > 0)
    {
      gold = goldWin;
      gem = gemWin;
      this.goldDigits = String.valueOf(this.gold).length();
      this.gemDigits = String.valueOf(gem).length();
    
    }
  }

  public final void draw(Canvas canvas, Paint paint)
  {
    if (this.visible)
    {
      canvas.drawBitmap(this.lightBitmap, this.matrix, paint);
      if(gem==0){
    	  //底圖
    	  this.activity.getPresenter().drawBitmap(this.moneyTextBitmap, 465.0F, 216.0F, canvas, paint);
    	  // The right edge moves 25 units for each digit away from five: a 4-digit win ends at 465
    	  // + 25 = 490, and a 6-digit win ends at 440.
    	  drawNumber(gold, this.goldX - (this.goldDigits - 5) * 25, this.goldY, canvas, paint);
    	  
      }else{
    	  //底圖
    	  this.activity.getPresenter().drawBitmap(this.moneyTextBitmap, 455.0F, 195.0F, canvas, paint);
    	  
    	  drawNumber(gold, this.goldX - (this.goldDigits - 5) * 25 - 10, this.goldY - 20, canvas, paint);
    	  // The gem right edge moves left 8 units per digit plus 20, so a one-digit gem amount
    	  // ends at 435 − 28 = 407.
    	  drawNumber(gem, this.gemX - (this.gemDigits * 8 + 20), this.gemY - 5, canvas, paint);
    	  
    	  paint.setTextSize(ScreenScaler.scaleX(32)); 
    	  this.activity.getPresenter().drawBitmap(this.gemTextBitmap, this.gemX - 20, this.gemY, canvas, paint);
      }
      Logger2.info(TAG, "Highlight->" + this.gold);
    }
  }

  public final void update()
  {
    if (this.visible)
    {
      // The celebration lasts fifty updates after start; start already applied one rotation, so
      // the light finishes at 102 degrees.
      if (this.frames < 50)
      {
        rotate();
        this.frames = (1 + this.frames);
      }
    else
      {
        this.visible = false;
        this.frames = 0;
        gold = 0;
        gem = 0;
        this.goldDigits = 0;
        this.gemDigits = 0;
        // The amounts are cleared before the option view moves to state 4, so a later start stays
        // hidden until setWin runs again.
        this.activity.getGameTable().getGameEndView().getOptionView().setState(4);
      }
      return;

    }
  }
}
