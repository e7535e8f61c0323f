/*
 * Draws and animates the bet bar of the table screen and turns taps on it into bet or change-card
 * actions. In BET mode each update works out which of the four bet amounts the seat can afford,
 * keeps selectedIndex within the affordable ones, and closes the bar when none are. In CC mode a
 * single touch region opens the card panel. show2 and setCallback start a ten-step slide through
 * offsetY, and update must run once per frame before draw for the slide and the highlight blink to
 * advance. Chip bitmaps are looked up by amount in a cache filled in the constructor.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.Callback;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

public final class BetPanel
{
  private final int STEPS = 10;
  private int animFrame;
  private int animState;
  /**
   * Static, so every panel shares it and setBetAmounts replaces it for all; indexes 0 to 3 match
   * the four bet buttons.
   */
  public static int[] betAmounts =
  { 10000, 50000, 100000, 990000 };
  /**
   * Keys of bitmapCache; each value maps to the chip icon loaded at the same index in the
   * constructor.
   */
  public static int[] chipValues =
  { 100, 500, 1000, 5000, 10000, 20000, 50000, 100000, 1000000 };
  private Bitmap bankerBitmap;
  /**
   * Maps a chip value to its Bitmap; release clears it and sets it to null.
   */
  private SparseArray bitmapCache;
  private Bitmap bgBitmap;
  private Callback callback;
  private Bitmap[] chipBitmaps;
  private Bitmap[] chipIcons;
  private Bitmap changeCardBitmap;
  private Bitmap moneyBitmap;
  /**
   * DISPLAY slides the bar in; CLOSE slides it out and hides it when the slide ends.
   */
  private BetState panelState;
  private int step = 0;
  private Paint fgPaint;
  int selectedIndex;
  private boolean visible = false;
  private boolean animating;
  private boolean isBanker = false;
  /**
   * Vertical draw offset added to every bitmap: 84 at the start of an opening slide, 0 at rest.
   */
  private float offsetY = 0.0F;
  private BetMode mode;
  private TouchZone[] betButtons;
  /**
   * Set by update for each of the four amounts; it gates both drawing and touching of that button.
   */
  private boolean[] enabled;
  
  ApActivity activity;
  private int pendingIndex;
  private TouchRegion ccArea;
  boolean ccOpen;

  public BetPanel(ApActivity activity)
  {
	this.animating = false;
    this.ccOpen = false;
    this.activity=activity;
    bgBitmap = activity.loadBitmap(R.drawable.ap_bet_bg);
    bankerBitmap = activity.loadBitmap(R.drawable.ap_bet_self_banker);
    changeCardBitmap = activity.loadBitmap(R.drawable.ap_changecard_bg);
    this.chipBitmaps = new Bitmap[4];
    this.chipIcons = new Bitmap[9];
    this.bitmapCache = new SparseArray();
    // Icons 0 to 3 come from ap_chip_0 plus i and icons 4 to 8 from wrc_money_0 plus i-4, so each
    // run of resource ids is used as consecutive.
    for (int i = 0; i < 9; ++i)
    {
      if (i < 4)
        this.chipIcons[i] = activity.loadBitmap(R.drawable.ap_chip_0 + i);
      else
        this.chipIcons[i] = activity.loadBitmap(R.drawable.wrc_money_0 + i - 4);
      this.bitmapCache.append(chipValues[i], this.chipIcons[i]);
    }
    this.moneyBitmap = activity.loadBitmap(R.drawable.wrc_money_fg);
    this.selectedIndex=GameApplication.getInstance().getSpeakerFlag();// 下注区域选择 0：当前区域可用最小金额; 1： 当前区域可用第2小金额 ...
    this.betButtons = new TouchZone[4];
    this.enabled = new boolean[4];
    // Button k is built from k*114+195 and k*42+195+(k+1)*72; for k = 1 these are 309 and 381.
    for (int k = 0; k < 4; ++k)
      this.betButtons[k] = new TouchZone(k * 114 + 195, k * 42 + 195 + (k + 1) * 72, k, new BetPanelAmountListener(this));
    this.ccArea = new TouchRegion(165, 396, 635, 480, new BetPanelCloseListener(this));
    this.fgPaint = new Paint();
    this.fgPaint.setAntiAlias(true);
    this.selectedIndex = 0;
  }

  private void setAnimState(int paramInt)
  {
    this.animState=paramInt;
    this.animFrame=0;
  }

  /**
   * Linear search; an amount not in the list gives 0, the same as the first entry.
   */
  public static int indexOfAmount(int paramInt)
  {
	int i = 0;
	for(i=0;i<betAmounts.length;i++)
	{
		if(betAmounts[i]==paramInt)
		{
			return i;
		}
	}
	return 0;
  }
  public final int getBetAmount()
  {
    return betAmounts[this.selectedIndex];
  }

  /**
   * Returns -1 while hidden; the amount listener casts this index to a byte and sends it as the
   * chosen chip.
   */
  public final int getSelectedBet()
  {
    return this.visible ? this.selectedIndex : -1;
  }

  public final boolean isVisible()
  {
    return this.visible;
  }

  /**
   * Recycles each cached chip bitmap that is not yet recycled, then drops the cache.
   */
  public final void release()
  {
    this.visible = false;
    int i = 0;
    if ((this.bitmapCache != null) && (this.bitmapCache.size() > 0))
    {
      for (i = 0; i < chipValues.length; ++i)
      {
        Bitmap localBitmap = (Bitmap)this.bitmapCache.get(chipValues[i]);
        if ((localBitmap == null) || (localBitmap.isRecycled()))
          continue;
        localBitmap.recycle();
      }
      this.bitmapCache.clear();
    }
    this.bitmapCache = null;
  }

  public final void resetCcOpen()
  {
    ccOpen = false;
  }

  /**
   * Also refreshes chipBitmaps from the cache by amount. At most four amounts fit chipBitmaps, and
   * an amount with no cached icon leaves a null slot.
   */
  public final void setBetAmounts(int[] paramArrayOfInt)
  {
    betAmounts = paramArrayOfInt;
    for (int i = 0; ; ++i)
    {
      if (i >= betAmounts.length)
        return;
      this.chipBitmaps[i] = ((Bitmap)this.bitmapCache.get(betAmounts[i]));
    }
  }

  /**
   * Starts the closing slide from offset 0; when it ends, update hides the bar and runs the
   * callback, and a null callback just closes it.
   */
  public final void setCallback(Callback callback)
  {
    this.callback = callback;
    this.panelState = BetState.CLOSE;
    this.offsetY = 0.0F;
    this.animating = true;
  }

  /**
   * Opens the bar at offset 84 with step 0, so the next ten updates slide it into place.
   */
  public final void show2(boolean m_isBanker, BetMode paramBetMode)
  {
    this.isBanker = m_isBanker;
    this.panelState = BetState.DISPLAY;
    this.mode = paramBetMode;
    this.offsetY = 84.0F;
    this.step = 0;
    this.animating = true;
    this.visible = true;
    Logger2.info("ApBet", "---display--" + visible);
  }

  public final void update()
  {
    if (!this.visible)
      return;
    if (BetMode.BET == this.mode)
    {
        // The seat's remaining room to bet is its wins value less what it has already bet.
        int k = this.activity.getTable().getSeatState().getWins();
        int canXz = k-this.activity.getTable().getSeatState().getBet();
        int userGold = this.activity.getTable().getSeatState().getChips();
        activity.getTable().getSeatState().getFrozen();
        int userDeposit = activity.getTable().getSeatState().getDisplayCoins();
        this.pendingIndex = -1;
        Logger2.debug("ApBetSelect", String.format("canXZ:%d, userGold:%d", new Object[] {Integer.valueOf(canXz), Integer.valueOf(userGold)}));
        // pendingIndex ends as the highest affordable index. For example, canXz 60000, gold 200000
        // and deposit 600000 enable 10000 and 50000, since the deposit must be ten times the
        // amount, but not 100000. pendingIndex is then 1, and a selectedIndex of 3 drops to 1.
        for (int i = 0; ; i++)
        {
          if (i >= 4)
          {
              // no affordable amount left: close the panel
              if (this.pendingIndex >= 0)
              {
            	if(this.pendingIndex < this.selectedIndex)
                {
            		this.selectedIndex = this.pendingIndex;
                }
              visible = true;
              break;
              }
              // Marking the seat inactive also stops onTouch from accepting the bet buttons.
              this.activity.getTable().getSeatState().setActive(false);
              setCallback((Callback)null);
              break;
            }
            if ((canXz >= betAmounts[i]) && (userGold >= betAmounts[i]) && (userDeposit >= 10 * betAmounts[i]))
            {
              this.enabled[i] = true;
              this.pendingIndex = i;
            }
            else
            {
              this.enabled[i] = false;
            }
          }
        }
      // While opening, the offset falls by 8.4 per update; step 3 gives (10-3)*84/10 = 58.8. While
      // closing, it rises the same way. After step 10 a closing bar is hidden and its callback
      // runs once.
      if (this.animating)
      {
	      if (this.step < 10)
	      {
	        this.step++;
	        if (this.panelState == BetState.DISPLAY)
	          this.offsetY = ((10 - this.step) * 84.0F / 10.0F);
	        else
	          this.offsetY = (this.step * 84.0F / 10.0F);
	      }
	      else
	      {
	        this.animating = false;
	        this.step = 0;
	        this.offsetY = 0.0F;
	        if (this.panelState == BetState.CLOSE)
	        {
	          this.visible = false;
	          this.isBanker = false;
	          if (this.callback != null)
	            this.callback.execute();
	        }
	      }
      }
      if (BetMode.BET == this.mode)
    {
      // Highlight blink: state 0 waits five frames, then state 1 fades fgPaint to 0 over 35 frames
      // (frame 7 gives 255*28/35 = 204), then the cycle starts over.
      switch (animState)
      {
      case 0:
    	  if (this.animFrame < 5)
    	  {
    		  this.animFrame++;
		 }
    	  else
    	 {
    		  setAnimState(1);
		 }
    	 break;
      case 1:
          if (this.animFrame < 35)
          {
            this.animFrame++;
            this.fgPaint.setAlpha(255 * (35 - this.animFrame) / 35);
            }
          else
          {
            setAnimState(0);
          }
        break;
      }
    }
  }

  public final boolean onTouch(int x, int y, boolean isPress)
  {
    // Returns true only when the CC region or an enabled bet button reports the touch as handled;
    // every other path returns false.
    boolean result=false;
    if(this.visible)
    {
	  switch(this.mode)
	  {
	  case CC:
		  Logger2.info("ApBet", String.format("--isPressed=%s, isOpenCC=%s", new Object[] { Boolean.valueOf(isPress), Boolean.valueOf(ccOpen)}));
		  result=true;
		  if(this.ccArea.handleTouch(x, y, isPress))
			  return result;
		  break;
	  case BET:
		  for(int i=0;i<4;i++)
		  {
			  // Bet buttons take touches only while enabled and while the seat is active.
			  if((this.enabled[i]) && (this.activity.getTable().getSeatState().isActive()))
			  {
				  result=true;
				  if (this.betButtons[i].handleTouch(x, y, isPress))
				  return result;
			  }
		  }
		  break;
	  default:
		  break;
	  }
    }
    return false;
  }

  public final void draw(Canvas canvas, Paint paint)
  {
    if(!this.visible)
    	return;
    // Alpha is forced to 255 so the bar draws opaque whatever the caller's paint held.
    paint.setAlpha(255);
    activity.getScreenInfo().drawBitmap(this.bgBitmap, 165.0F, 396.0F + offsetY, canvas, paint);
    if(BetMode.BET==this.mode)
    {
      if(!this.isBanker)
      {
    	  // The money highlight uses fgPaint, whose alpha the blink in update changes, and sits on
    	  // the selected button at x = index*114+195.
    	  if((this.animState==1) && (this.enabled[this.selectedIndex]))
    		  this.activity.getScreenInfo().drawBitmap(this.moneyBitmap, this.selectedIndex * 114 + 195, 401.0F + this.offsetY, canvas, this.fgPaint);
    		  for(int k=0;k<4;k++)
    		  {
    			  if(this.enabled[k]==true)
    			  {
    				  // Only affordable amounts get a chip; disabled slots stay empty.
    				  activity.getScreenInfo().drawBitmap(this.chipBitmaps[k], k * 114 + 195, 400.0F + this.offsetY, canvas,paint);
    			  }
    		  }
      }
      else
      {
    	  activity.getScreenInfo().drawBitmap(this.bankerBitmap, 177.0F, 408.0F + this.offsetY, canvas,paint);
      }
    }
    else if(BetMode.CC==this.mode)
    {
    	activity.getScreenInfo().drawBitmap(this.changeCardBitmap, 177.0F, 408.0F + this.offsetY, canvas,paint);
    }
  }
}
