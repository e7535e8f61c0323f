/*
 * One selectable treasure box on the reward screen, drawn and ticked according to an integer stage
 * that TreasureBoxView sets. Stage 7 runs a PulseAnimation and forwards its end to the BoxListener
 * along with this box's index. Stage 1 shows a fading StartLight, stage 2 shows a HighlightView
 * with the won amounts, and stage 5 reveals the box's reward; stages 0, 3 and 6 draw nothing.
 * setReward must run before stage 2 or 5 so that the gold, gem, labels and pre-rendered amount
 * bitmap exist. setStage creates the helper animations that draw and tick later use.
 */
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
  private int highlightX;
  private int highlightY;
  private String goldLabel;
  private String gemLabel;
  private boolean highlighted;
  private TreasureBoxView owner;
  private static final String TAG = BoxItemView.class.getSimpleName();
  private Bitmap highlightBitmap;
  private int index;
  private PulseAnimation pulse;
  private boolean visible = false;

  public BoxItemView(GameActivity activity, int x, int y, int imageId, int textX, int textY, TreasureBoxView owner, int index)
  {
    this.activity = activity;
    this.owner = owner;
    this.itemBitmap = activity.loadBitmap(imageId);
    this.baseX = x;
    this.baseY = y;
    // The highlight glow is drawn 65 units left of and 64 units above the box's design position.
    this.highlightX = (-65 + this.baseX);
    this.highlightY = (-64 + y);
    this.textX = textX;
    this.textY = textY;
    // The hit rectangle is the box position scaled by ScreenScaler plus the loaded bitmap's width
    // and height, so onTouch expects screen pixels.
    int left = (int)ScreenScaler.scaleX(x);
    int top = (int)ScreenScaler.scaleY(y);
    int width = this.itemBitmap.getWidth();
    int height = this.itemBitmap.getHeight();
    this.hitRect = new Rect();
    this.hitRect.set(left, top, left + width, top + height);
    this.index = index;
  }

  public final void show()
  {
    this.visible = true;
  }

  public final void setImage(int imageId)
  {
    this.itemBitmap = this.activity.loadBitmap(imageId);
  }

  public final void draw(Canvas canvas, Paint paint)
  {
    // A hidden box draws nothing in any stage; show and hide toggle this.
    if (this.visible)
      switch (this.stage)
      {
      default:
        return;
      case 0:
        return;
      case 1:
        this.activity.getPresenter().drawBitmap(this.itemBitmap,baseX, baseY, canvas, paint);
        this.startLight.draw(canvas, paint);
        return;
      case 2:
        if (this.highlighted)
          this.highlight.draw(canvas, paint);
        return;
      case 3:
    	  return;
      case 6:
    	  return;
      case 5:
    	// The selected box shows the glow, the box, and the gem and gold icons with their labels;
    	// every other box shows the amount image built in setReward.
    	if(this.highlighted){
        paint.setColor(-103);
        //highLight
        this.activity.getPresenter().drawBitmap(this.highlightBitmap, this.highlightX, this.highlightY, canvas, paint);
        //Box
        this.activity.getPresenter().drawBitmap(this.itemBitmap, this.baseX, this.baseY, canvas, paint);
   
        //Gem
        this.activity.getPresenter().drawBitmap(this.owner.getGemIcon(), this.textX - 15, this.textY +90, canvas, paint);
        //gold 
        this.activity.getPresenter().drawBitmap(this.owner.getGoldIcon(), this.textX - 15, this.textY + 115, canvas, paint);
      
      //left:Gem
      this.activity.getPresenter().drawText(String.valueOf(gemLabel), this.textX + 15, this.textY+ 105, canvas, paint);
      //left:gold
      this.activity.getPresenter().drawText(String.valueOf(goldLabel), this.textX + 15, this.textY+ 140, canvas, paint);
    	}else{
    		this.activity.getPresenter().drawBitmap(this.amountBitmap, this.textX - 10, this.textY + 80, canvas, paint);
    	}
        return;
      case 7:
          // Before startPulse is called, or after the pulse stops, the box is drawn still at its
          // base position.
          if( !pulse.isRunning())
          {
        	  this.activity.getPresenter().drawBitmap(this.itemBitmap, this.baseX, this.baseY, canvas, paint);
              return;
          }
          pulse.draw(canvas, paint);
        return;
      }
  }

  public final void setReward(TreasureBoxData rewardData)
  {
    if (rewardData != null)
    {
      this.gold = rewardData.getGold();
      this.gem = rewardData.getGem();
      // Large gold amounts are shortened by integer division: 250000 gives "25W" and 123456 gives
      // "12W", while 99999 stays "99999".
      if(gold>=100000){
    	  this.goldLabel = gold/10000+"W";
      }else{
		  this.goldLabel = ""+gold;
      }
      
	  this.gemLabel = ""+gem;
      
      // Both amounts are pre-rendered into a bitmap 110 by 80 units, scaled per axis, with gem on
      // the first row and gold on the second, so draw only has to blit it.
      Bitmap amounts = Bitmap.createBitmap((int)(110.0F * ScreenScaler.scaleFactorX), (int)(80.0F * ScreenScaler.scaleFactorY), Bitmap.Config.ARGB_8888);
      Bitmap goldIcon = this.activity.loadBitmap(R.drawable.lob_new_gold);
      Bitmap gemIcon = this.activity.loadBitmap(R.drawable.lob_new_gem);
      Canvas amountCanvas = new Canvas(amounts);
      Paint amountPaint = new Paint();
      this.activity.getPresenter().drawBitmap(gemIcon, 5.0F, 10.0F, amountCanvas, amountPaint);
      this.activity.getPresenter().drawBitmap(goldIcon, 5.0F, 35.0F, amountCanvas, amountPaint);
      amountPaint.setTextSize(ScreenScaler.scaleX(21));
      amountPaint.setColor(-1);
      amountPaint.setAntiAlias(true);
      
      Logger2.info(TAG, String.format("Gem:%s, Gold:%s", gemLabel, goldLabel));
      
      this.activity.getPresenter().drawText(gemLabel, 38.0F, 26.0F, amountCanvas, amountPaint);
      
      this.activity.getPresenter().drawText(goldLabel, 38.0F, 56.0F, amountCanvas, amountPaint);
      
      this.amountBitmap = amounts;
      
      
    }
  }
  public final void setBoxListener(BoxListener listener){
	  this.listener = listener;  
  }
  public final void setHighlight(boolean highlight){
	  this.highlighted = highlight;
	  // The highlight bitmap is loaded lazily, once, the first time the box is highlighted.
	  if((highlighted) && (highlightBitmap == null))
		  this.highlightBitmap = activity.loadBitmap(R.drawable.treasurebox_highlight_1);
  }
  
  public final boolean onTouch(int x, int y)
  {
	  Logger2.info(TAG, "onTouchEvent->x:"+x+",y:"+y+",rect->"+hitRect.left+", "+hitRect.right+", "+hitRect.contains(x, y));
    // A hit marks the box as highlighted, which later selects the highlight and reveal drawing for
    // it.
    if (hitRect.contains(x, y))
    {
    	setHighlight(true);
        return true;
      }
    return false;
  }
  /**
   * Any pulse and start light are stopped as well, so neither draws if the box is shown again
   * before a new stage creates fresh ones.
   */
  public final void hide(){
	  visible = false;
	  if(pulse != null)
		  pulse.stop();
	  if(startLight != null)
		  startLight.stop();
  }
  /**
   * Side effects run before the new stage is stored; each entry into stage 1 or 7 builds a fresh
   * helper animation at the box position.
   */
  public final void setStage(int stage){
	  switch(stage){
	  case 1:
		  this.startLight = new StartLight(activity, baseX, baseY);
	      this.startLight.start();
	      break; 
	  case 2:
		  startLight.stop();
		  // Only the highlighted box gets a HighlightView, fed the gold and gem stored by
		  // setReward.
		  if(highlighted){
			  highlight = new HighlightView(activity);
			  highlight.setWin(gold, gem);
			  highlight.start();
		  }
		  break;
	  case 7:
		  // The pulse is created stopped; startPulse begins it, and its end calls onAnimationEnd
		  // below.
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
  
  /**
   * This is ignored unless the box is in stage 7, the stage whose setStage created the pulse.
   */
  public final void startPulse(){
	  if(stage == 7)
		  pulse.start();
  }

@Override
public final void onAnimationEnd() {
	// Passes this box's index so the owner can start the next box's pulse.
	if(listener != null)
		listener.onBoxFinished(index);
}

/**
 * Clears only the amounts and labels; the pre-rendered amount bitmap and the stage are left as
 * they are.
 */
public final void reset(){
	this.gem = 0;
	this.gold = 0;
	this.goldLabel = "0";
	this.gemLabel = "0";
}

}
