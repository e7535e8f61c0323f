/*
 * Runs the treasure box reward screen: five BoxItemViews pulse in turn until the player taps one,
 * the chosen box is revealed and its reward celebrated, and then every reward is shown. The state
 * moves from 0 (pulsing, waiting for a tap) to 1 (start light on the chosen box), then 2
 * (highlight), then 4 (reveal all); states 2 and 4 are set by callers of setState. A tap stores
 * the chosen index and requests rewards over the seat rules channel. setItems then lines up the
 * won reward with that box and enters state 1. In state 4, update notifies the listener after 150
 * updates, and a touch outside the shop box resets the screen.
 */
package com.evteza.GoldenFlower.treasurebox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.GameActivity;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.treasure.TreasureBoxData;
import com.evteza.GoldenFlower.treasure.WinNoticeResponse;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.c.a.ActivityRequests;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.d.request.WinGoldRequest;
import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TreasureBoxView implements BoxListener
{
  private Bitmap bgBitmap;
  /**
   * Five BoxItemViews in display order; box i is placed using boxX[i], boxY[i], textX[i] and
   * textY[i].
   */
  private List boxes;
  /**
   * The reward list from setItems: entry 0 is the won reward, and entries 1 to 5 belong to boxes 0
   * to 4.
   */
  private List items;
  private GameActivity activity;
  /**
   * The state last passed to setState; update, onTouch and onBoxFinished branch on it.
   */
  private int state = 0;
  private boolean started = false;
  private boolean hasResult;
  private int winStreak;
  private int remainingWins;
  private int vipLevel;
  private Bitmap shopBox;
  private Rect shopRect;
  public TreasureBoxListener listener;
  /**
   * Cleared by the first accepted tap so that only one box can be chosen; show sets it again.
   */
  private boolean canTouch = true;
  private Bitmap goldIcon;
  private Bitmap gemIcon;
  private int selectedIndex = 0;
  /**
   * The format arguments, in order, are vipPrefix, vipLabel, the room name, winStreak and
   * levelName.
   */
  private String winMessage = "您%s是%s，已在%s连赢 %d 局，抽%s奖励！";
  private String nextWinMessage = "下次在%s赢 %d 局，将再获抽奖机会！";
  /**
   * The horizontal pen position for the per-character text in draw; it is restored to 140 at the
   * end of every draw.
   */
  private int textCursor = 140;
  private int[] boxX = { 110, 237, 365, 493, 621 };
  private int[] boxY = { 242, 242, 242, 242, 242 };
  private int[] textX = { 90, 229, 352, 487, 612 };
  private int[] textY = { 168, 168, 168, 168, 168 };
  private final int bgX = 45;
  private final int bgY = 36;
  private final int winTextY = 162;
  private final int nextWinTextY = 395;
  private final int shopX = 712;
  private final int shopY = 24;
  private String vipPrefix = "";
  private String vipLabel = "VIP";
  private String levelName = "普通";

  public TreasureBoxView(GameActivity activity)
  {
    this.activity = activity;
    initBoxes();
  }

  private void initBoxes()
  {
    this.boxes = new ArrayList();
    for (int i = 0; i < 5; i++)
    {
      // Resource ids for the five box images are consecutive, starting at treasurebox_comm_1; box
      // i gets that base id plus i.
      BoxItemView box = new BoxItemView(this.activity, this.boxX[i], this.boxY[i], R.drawable.treasurebox_comm_1 + i, this.textX[i], this.textY[i], this, i);
      this.boxes.add(box);
    }
    this.bgBitmap = this.activity.loadBitmap(R.drawable.treasurebox_bg);
    this.goldIcon = this.activity.loadBitmap(R.drawable.lob_new_gold);
    this.gemIcon = this.activity.loadBitmap(R.drawable.lob_new_gem);
    this.shopBox = this.activity.loadBitmap(R.drawable.shop_box_cl);
    // The shop box hit area is its design position scaled, plus the bitmap's size; a tap there
    // ends the screen in any state.
    int shopLeft = (int)ScreenScaler.scaleX(712.0F);
    int shopTop = (int)ScreenScaler.scaleY(24.0F);
    this.shopRect = new Rect();
    this.shopRect.set(shopLeft, shopTop, shopLeft + this.shopBox.getWidth(), shopTop + this.shopBox.getHeight());
  }

  public final void show()
  {
    if (!this.started)
    {
      setState(0);
      // The VIP level is read from seat 0 once per show and decides the wording drawn each frame.
      vipLevel = this.activity.getGameTable().getSeatManager().getSeat(0).level;
      for (int i = 0; i < this.boxes.size(); i++)
      {
          BoxItemView box = (BoxItemView)this.boxes.get(i);
          box.show();
      }
      this.canTouch = true;
      this.started = true;
    }
  }

  public final void setState(int newState)
  {
    switch (newState)
    {
    case 0:
    {
    	int ii = 0;
    	// i runs from 0 to 40 and hits a multiple of 10 five times, so ii covers boxes 0 to 4 and
    	// each box gets stage 7 with this view as its listener. Box 0 pulses first, and
    	// onBoxFinished passes the pulse along.
    	for(int i=0; i<=40; i++)
    	{
    		if(i%10 == 0)
    		{
    			((BoxItemView)boxes.get(ii)).setStage(7);
    			((BoxItemView)boxes.get(ii)).setBoxListener(this);
    			ii++;
    		}
    	}
    	((BoxItemView)boxes.get(0)).startPulse();
      break;
    }
    case 4: //第三部
    {    	
    	((BoxItemView)boxes.get(selectedIndex)).setImage(selectedIndex + R.drawable.treasurebox_comm_1);
    	for(int i=0; i<boxes.size(); i++)
        	((BoxItemView)boxes.get(i)).setStage(5);
    	
        if (items!=null &&items.size() > 0)
        {
          TreasureBoxData won = (TreasureBoxData)items.get(0);
          int gold = won.getGold();
          int gem = won.getGem();
          // A win above 1,000,000 gold or above 50 gems queues a WinGoldRequest's bytes on the
          // SocketMessageManager.
          if ((gold > 1000000) || (gem > 50))
          {
              ActivityRequests.getInstance();
        	  WinGoldRequest request = new WinGoldRequest(gold, gem);
              SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
              
          }
          
        }
        
        break;
    }
    case 1:  //第一部
		// The other boxes enter stage 6, which stops their pulses, while the chosen box shows its
		// start light.
		for(int i=0; i<boxes.size(); i++)
		{
			if(i != selectedIndex)
			{
				((BoxItemView)boxes.get(i)).setStage(6);
			}
		}
		((BoxItemView)boxes.get(selectedIndex)).setImage(selectedIndex + R.drawable.treasurebox_comm_1);
		((BoxItemView)boxes.get(selectedIndex)).setStage(1);
		break; 
    case 2://第二部
    	for(int i=0; i<boxes.size(); i++)
		{
			if(i != selectedIndex)
			{
				((BoxItemView)boxes.get(i)).setStage(6);
			}
		}
		((BoxItemView)boxes.get(selectedIndex)).setStage(2);
    	break;
    
    }
    state = newState;
  }

  public final void draw(Canvas canvas, Paint paint)
  {
    if (this.started)
    {
      this.activity.getPresenter().drawBitmap(this.bgBitmap, 45.0F, 36.0F, canvas, paint);
      paint.setTextSize(ScreenScaler.scaleX(30));
      paint.setColor(-103);
      paint.setTextAlign(Paint.Align.LEFT);
      paint.setTextSize(ScreenScaler.scaleX(30));
      paint.setColor(-13261);
      // At level 0 the message gets the prefix 不 and the plain VIP label; at any other level the
      // label carries the level number and also serves as the level name.
      if (this.vipLevel == 0)
      {
        this.vipPrefix="不";
        this.vipLabel="VIP";
        this.levelName="普通";
      }
      else
      {
    	this.vipPrefix = "";
        this.vipLabel="VIP" + this.vipLevel;
        this.levelName=this.vipLabel; 
      }
      String winText = String.format(this.winMessage, new Object[] { this.vipPrefix, this.vipLabel, this.activity.getRoomName(), Integer.valueOf(this.winStreak), this.levelName });
      char[] winChars = winText.toCharArray();
      paint.setTextSize(ScreenScaler.scaleX(25));
      // draw one character at a time so each part of the message gets its own color
      for (int i = 0; ; i++)
      {
        if (i >= winChars.length)
          break;
        // Colors are picked per character strictly between the first occurrences of marker
        // characters: 是 to ， encloses the VIP label, 在 to 连 the room name, 赢 to 局 the streak (" 3
        // " for 3 wins), and 抽 to 奖 the level name.
        if (((i > winText.indexOf("是")) && (i < winText.indexOf("，"))) || ((i > winText.indexOf("抽")) && (i < winText.indexOf("奖"))))
        {
          if (this.vipLevel != 0)
            paint.setColor(-103);
          else 
            paint.setColor(-3445691);
        }
          else if ((i > winText.indexOf("在")) && (i < winText.indexOf("连")))
              paint.setColor(-103);
          else if ((i > winText.indexOf("赢")) && (i < winText.indexOf("局")))
              paint.setColor(-13261);
          else
              paint.setColor(-1);
        this.activity.getPresenter().drawText(String.valueOf(winChars[i]), this.textCursor, 162.0F, canvas, paint);
        // The pen advances per character in design units: 15 for digits and capitals, 10 for a
        // space and 25 for anything else, so "VIP3" advances 60.
        if (Character.isDigit(winChars[i]))
        {
          this.textCursor += 15;
        }
        else if (winChars[i] == ' ')
        {
          this.textCursor += 10;
        }
        else
        {
          char c = winChars[i];
          if ((c >= 'A') && (c <= 'Z'))
            this.textCursor += 15;
          else
            this.textCursor += 25;
        }
      }
      String nextWinText = String.format(this.nextWinMessage, new Object[] { this.activity.getRoomName(), Integer.valueOf(this.remainingWins) });
      char[] nextWinChars = nextWinText.toCharArray();
      // The second line starts further right, at 160, and has no capital-letter case, so capitals
      // advance 25 there.
      this.textCursor = 160;
      paint.setTextSize(ScreenScaler.scaleX(25));
      for (int k = 0; ; k++)
      {
        if (k >= nextWinChars.length)
          break;
        if ((k > nextWinText.indexOf("在")) && (k < nextWinText.indexOf("赢")))
          paint.setColor(-103);
        else if ((k > nextWinText.indexOf("赢")) && (k < nextWinText.indexOf("局")))
          paint.setColor(-13261);
          else
          paint.setColor(-1);
        this.activity.getPresenter().drawText(String.valueOf(nextWinChars[k]), this.textCursor, 395.0F, canvas, paint);
        if (Character.isDigit(nextWinChars[k]))
          this.textCursor += 15;
        else if (nextWinChars[k] == ' ')
          this.textCursor += 10;
        else
          this.textCursor += 25;
        
      }
        this.activity.getPresenter().drawBitmap(this.shopBox, 712.0F, 24.0F, canvas, paint);
      // The boxes draw last, on top of the background and the text.
      for (int n = 0; n < this.boxes.size(); n++)
    	  ((BoxItemView)this.boxes.get(n)).draw(canvas, paint);
      this.textCursor = 140;
    }
  }

  public final void setResult(WinNoticeResponse winNoticeResponse)
  {
    if (winNoticeResponse != null)
    {
      // The streak count and the number of wins still needed come from the notice and feed the two
      // text lines.
      winStreak = winNoticeResponse.getWinAmount();
      remainingWins = winNoticeResponse.getNextWin();
      hasResult = true;
    }
  }

  public final void setItems(List prizes)
  {
    items = prizes;  
    System.out.println("GetData->Gem:"+((TreasureBoxData)items.get(0)).getGem()+",Gold:" +((TreasureBoxData)items.get(0)).getGold());
  
    System.out.println("BoxData_Bef->" +items+"--index->"+selectedIndex);
    // move the won reward (first entry) into the slot of the selected box
    for(int i=1;i<items.size();i++){
        if(((TreasureBoxData)items.get(0)).equals(items.get(i)) && selectedIndex != (i-1)){
    		Collections.swap(items, selectedIndex+1, i);
            break;
        }
    }
    System.out.println("BoxData_Aft->" +items);
   
    
    for (int i = 0; i < this.boxes.size(); i++)
    	((BoxItemView)this.boxes.get(i)).setReward((TreasureBoxData)this.items.get(i + 1)); //first data not show
    
    for(int i=0; i<boxes.size(); i++)
	{
		if(i != selectedIndex)
		{
			((BoxItemView)boxes.get(i)).setStage(6);
		}
	}
    // The rewards are already attached to all five boxes before the chosen box's start light
    // begins.
    setState(1);
  }

  public final boolean onTouch(int x, int y, boolean isDown)
  {
    // The shop box is checked first in every state and ends the screen through the listener.
    if (shopRect.contains(x, y))
    {
      if (listener!=null)
          listener.onFinished();
      return true;
    }else{
    	 // Only a down touch while the boxes are still pulsing can choose a box, and only once per
    	 // show.
    	 if (isDown && canTouch && state == 0)
    	 { 
		    for(int i=0; i < boxes.size(); i++)
		    {
		    	 if(((BoxItemView)boxes.get(i)).onTouch(x, y))
		    	 {
		    		 canTouch = false;
		    		 // The chosen index is stored before rewards are requested, because setItems
		    		 // places the won reward by it.
		    		 selectedIndex = i;
		    		 this.activity.getGameTable().getSeatRules().getChannel().requestBoxes();
		    		 return true;
		    	 }
		    }
    	 }else if (state == 4)
	    {
	    	reset();
	    	return true;
	    	
	    }
    }
    return false;
  }

  public final void update()
  {
    if (this.started)
      switch (this.state)
      {
      case 0:
    	  for(int i=0; i < this.boxes.size(); i++)
    		  ((BoxItemView)this.boxes.get(i)).tick();
    	  
        break;
      case 1:
    	  for(int i=0; i<boxes.size(); i++)
    		  ((BoxItemView)boxes.get(i)).tick();
   
    	  break;
      case 2:
    	  for(int i=0; i < boxes.size(); i++)
    		  ((BoxItemView)boxes.get(i)).tick();

    	  break;
      case 3:
    	  break;
      case 4: //third
    	  for(int i=0; i < boxes.size(); i++)
    		  ((BoxItemView)boxes.get(i)).tick();
    	    
          Logger2.info("TreasureBox", "BubbleState->" + this.bubbleTimer);
          // After 150 updates in state 4 the listener is told the screen is finished, and the
          // timer restarts at 0.
          if (this.bubbleTimer < 150)
          {
            this.bubbleTimer = (1 + this.bubbleTimer);
            return;
          }
          this.bubbleTimer = 0;
          if (listener != null)
              listener.onFinished();
          return;
      }
  }

  @Override
  public void onBoxFinished(int pos) 
  {
	  // Pulses are chained only while waiting for a tap: box pos hands off to pos + 1, and the
	  // last box wraps to box 0, so the row keeps pulsing in turn.
	  if(state == 0)
	  {
		  if(pos == boxes.size() -1)
			  ((BoxItemView)boxes.get(0)).startPulse();
		  else
			  ((BoxItemView)boxes.get(pos+1)).startPulse();
	  }
  }
  
  private int bubbleTimer = 0;
  public final void reset()
  {
      // Clearing started makes the next show run state 0 again, and the boxes are unhighlighted,
      // zeroed and hidden.
      activity.getGameTable().getGameEndView().clearBusy();
    this.hasResult = false;
    this.started = false;
    this.bubbleTimer = 0;
    for (int i = 0; i < this.boxes.size(); i++){
    	((BoxItemView)this.boxes.get(i)).setHighlight(false);
    	((BoxItemView)this.boxes.get(i)).reset();
    	((BoxItemView)this.boxes.get(i)).hide();
    }
  }
  public final boolean hasResult()
  {
    return this.hasResult;
  }
  public final Bitmap getGoldIcon()
  {
    return this.goldIcon;
  }
  public final Bitmap getGemIcon()
  {
    return this.gemIcon;
  }
  public final boolean canTouch()
  {
    return this.canTouch;
  }
  public final int getState(){
	  return this.state;
  }
  
  public final void clearBoxes(){
	  this.boxes.clear();
  }
  
}
