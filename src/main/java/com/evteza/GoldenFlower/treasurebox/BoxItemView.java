package com.evteza.GoldenFlower.treasurebox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.GameActivity;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.treasure.TreasureBoxData;
import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

/**
 * Stages: 7 pulsing, 1 start light, 2 win highlight, 5 revealed, 6 hidden; setStage has to be
 * called before tick/draw use the matching helper object.
 */
public class BoxItemView implements AnimationListener
{
  private HighlightView highlight;
  private Bitmap amountBitmap;
  private StartLight startLight;
  private Rect hitRect;
  private GameActivity activity;
  private Bitmap itemBitmap;
  private BoxListener listener;
  private int stage = 0;
  private int baseX;
  private int baseY;
  private int gold;
  private int gem;
  private int textX;
  private int textY;
  private int labelX;
  private int labelY;
  private String goldLabel;
  private String gemLabel;
  private boolean highlighted;
  private TreasureBoxView owner;
  private static final String TAG = BoxItemView.class.getSimpleName();
  private Bitmap highlightBitmap;
  private int index;
  private PulseAnimation pulse;
  private boolean visible = false;

  public BoxItemView(GameActivity paramGameActivity, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, TreasureBoxView paramTreasureBoxView, int paramInt6)
  {
    this.activity = paramGameActivity;
    this.owner = paramTreasureBoxView;
    this.itemBitmap = paramGameActivity.loadBitmap(paramInt3);
    this.baseX = paramInt1;
    this.baseY = paramInt2;
    // The highlight frame sits 65 left and 64 above the box.
    this.labelX = (-65 + this.baseX);
    this.labelY = (-64 + paramInt2);
    this.textX = paramInt4;
    this.textY = paramInt5;
    int i = (int)ScreenScaler.scaleX(paramInt1);
    int j = (int)ScreenScaler.scaleY(paramInt2);
    int k = this.itemBitmap.getWidth();
    int m = this.itemBitmap.getHeight();
    this.hitRect = new Rect();
    this.hitRect.set(i, j, i + k, j + m);
    this.index = paramInt6;
  }

  public final void show()
  {
    this.visible = true;
  }

  public final void setImage(int paramInt)
  {
    this.itemBitmap = this.activity.loadBitmap(paramInt);
  }

  public final void draw(Canvas paramCanvas, Paint paramPaint)
  {
    if (this.visible)
      switch (this.stage)
      {
      default:
        return;
      case 0:
        return;
      case 1:
        this.activity.getPresenter().drawBitmap(this.itemBitmap,baseX, baseY, paramCanvas, paramPaint);
        this.startLight.draw(paramCanvas, paramPaint);
        return;
      case 2:
        if (this.highlighted)
          this.highlight.draw(paramCanvas, paramPaint);
        return;
      case 3:
    	  return;
      case 6:
    	  return;
      case 5:
    	if(this.highlighted){
        paramPaint.setColor(-103);
        //highLight
        this.activity.getPresenter().drawBitmap(this.highlightBitmap, this.labelX, this.labelY, paramCanvas, paramPaint);
        //Box
        this.activity.getPresenter().drawBitmap(this.itemBitmap, this.baseX, this.baseY, paramCanvas, paramPaint);
   
        //Gem
        this.activity.getPresenter().drawBitmap(this.owner.getGemIcon(), this.textX - 15, this.textY +90, paramCanvas, paramPaint);
        //gold 
        this.activity.getPresenter().drawBitmap(this.owner.getGoldIcon(), this.textX - 15, this.textY + 115, paramCanvas, paramPaint);
      
      //left:Gem
      this.activity.getPresenter().drawText(String.valueOf(gemLabel), this.textX + 15, this.textY+ 105, paramCanvas, paramPaint);
      //left:gold
      this.activity.getPresenter().drawText(String.valueOf(goldLabel), this.textX + 15, this.textY+ 140, paramCanvas, paramPaint);
    	}else{
    		this.activity.getPresenter().drawBitmap(this.amountBitmap, this.textX - 10, this.textY + 80, paramCanvas, paramPaint);
    	}
        return;
      case 7:
          if( !pulse.isRunning())
          {
        	  this.activity.getPresenter().drawBitmap(this.itemBitmap, (float)this.baseX, (float)this.baseY, paramCanvas, paramPaint);
              return;
          }
          pulse.draw(paramCanvas, paramPaint);
        return;
      }
  }

  public final void setReward(TreasureBoxData rewardData)
  {
    if (rewardData != null)
    {
      this.gold = rewardData.getGold();
      this.gem = rewardData.getGem();
      // Gold of 100000 or more is shown in units of 10000 with a "W" suffix, so 250000 becomes
      // "25W" and 19999 stays "19999".
      if(gold>=100000){
    	  this.goldLabel = gold/10000+"W";
      }else{
		  this.goldLabel = ""+gold;
      }
      
	  this.gemLabel = ""+gem;
      
      // Pre-renders the gem and gold amounts into a 110x80 scaled bitmap, which unpicked boxes
      // draw in stage 5.
      Bitmap localBitmap1 = Bitmap.createBitmap((int)(110.0F * ScreenScaler.scaleFactorX), (int)(80.0F * ScreenScaler.scaleFactorY), Bitmap.Config.ARGB_8888);
      Bitmap localBitmap2 = this.activity.loadBitmap(R.drawable.lob_new_gold);
      Bitmap localBitmap3 = this.activity.loadBitmap(R.drawable.lob_new_gem);
      Canvas localCanvas = new Canvas(localBitmap1);
      Paint localPaint = new Paint();
      this.activity.getPresenter().drawBitmap(localBitmap3, 5.0F, 10.0F, localCanvas, localPaint);
      this.activity.getPresenter().drawBitmap(localBitmap2, 5.0F, 35.0F, localCanvas, localPaint);
      localPaint.setTextSize(ScreenScaler.scaleX(21));
      localPaint.setColor(-1);
      localPaint.setAntiAlias(true);
      
      Logger2.info(TAG, String.format("Gem:%s, Gold:%s", gemLabel, goldLabel));
      
      this.activity.getPresenter().drawText(gemLabel, 38.0F, 26.0F, localCanvas, localPaint);
      
      this.activity.getPresenter().drawText(goldLabel, 38.0F, 56.0F, localCanvas, localPaint);
      
      this.amountBitmap = localBitmap1;
      
      
    }
  }
  public final void setBoxListener(BoxListener listener){
	  this.listener = listener;  
  }
  public final void setHighlight(boolean highlight){
	  this.highlighted = highlight;
	  if((highlighted) && (highlightBitmap == null))
		  this.highlightBitmap = activity.loadBitmap(R.drawable.treasurebox_highlight_1);
  }
  
  public final boolean onTouch(int x, int y)
  {
	  Logger2.info(TAG, "onTouchEvent->x:"+x+",y:"+y+",rect->"+hitRect.left+", "+hitRect.right+", "+hitRect.contains(x, y));
    if (hitRect.contains(x, y))
    {
    	setHighlight(true);
        return true;
      }
    return false;
  }
  public final void hide(){
	  visible = false;
	  if(pulse != null)
		  pulse.stop();
	  if(startLight != null)
		  startLight.stop();
  }
  public final void setStage(int stage){
	  switch(stage){
	  case 1:
		  // A fresh light is created for each stage-1 entry; stage 2 expects it to exist.
		  this.startLight = new StartLight(activity, baseX, baseY);
	      this.startLight.start();
	      break; 
	  case 2:
		  startLight.stop();
		  // Only the box that was touched gets a HighlightView; tick() in stage 2 uses it only
		  // when highlighted is true.
		  if(highlighted){
			  highlight = new HighlightView(activity);
			  highlight.setWin(gold, gem);
			  highlight.start();
		  }
		  break;
	  case 7:
		  // Captures the current itemBitmap; a later setImage does not change the pulse image.
		  pulse = new PulseAnimation(activity, baseX, baseY, itemBitmap);
		  pulse.setListener(this);
		  break;
	  case 6:
		  if(pulse != null)
			  pulse.stop();
		  break;
	  case 5:
		  if(startLight != null)
			  startLight.stop();
		  if(pulse != null)
			  pulse.stop();
		  
		  break;
	  }
	  this.stage = stage;
  }
  
  public final void tick()
  {
    if (visible)
      switch (stage)
      {
      case 2:
    	  if(highlighted) 
    		  highlight.update();
      break;
      case 1:
    	  startLight.tick();
      	break;
      case 3:
        break;
      case 7:
    	  pulse.step();
      }
  }
  
  public final void startPulse(){
	  if(stage == 7)
		  pulse.start();
  }

@Override
public final void onAnimationEnd() {
	if(listener != null)
		listener.onBoxFinished(index);
}

public final void reset(){
	this.gem = 0;
	this.gold = 0;
	this.goldLabel = "0";
	this.gemLabel = "0";
}

}
