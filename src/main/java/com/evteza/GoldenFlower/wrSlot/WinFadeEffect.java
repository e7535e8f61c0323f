/*
 * Blinks the board after a result by switching the slots and the bet panel between alpha 255 and
 * 0. When the bet panel has a win, it then plays a prize sound and finishes the spin; otherwise it
 * ends the round. start chooses the mode and enters the dark phase. setPhase sets the alpha and
 * pushes it to both the slots and the bet panel. update alternates phase 1 (lit for 17 calls) with
 * phase 2 (dark for 2 calls) and counts the blinks.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.GoldenFUtils;

public final class WinFadeEffect
{

	private final int holdFrames = 16;    							//帧
	private final int startPhase = 1;    							//启动暂停
	private final int fadeFrames = 17;								//结束阶段帧
	private final int flashCount = 6;								//闪烁的次数
	private final int endHoldFrames = 15;							//未获胜时闪烁的次数

	private int count;												//计数
	private int phase;												//阶段
	private WrSlotActivity activity;         			   			//所属界面
	/**
	 * 1 means there is a win, 2 means there is none; 0 means counting is over, after which phase 2
	 * simply returns to phase 1.
	 */
	private int mode;												//音乐模式
	private int frame;												//帧数
	private int alpha;												//透明度

	//构造函数
	 public WinFadeEffect(WrSlotActivity wrSslotActivity)
	    {
	        activity = wrSslotActivity;
	    }
	//开始
	    public final void start()
	    {
	        if(activity.getTableManager().getBetPanel().hasWin())
	        {
	            mode = 1;
	            GoldenFUtils.playWrSlotWinMusic(activity);
	        } else
	        {
	            mode = 2;
	        }
	        count = 0;
	        setPhase(2);
	    }
	    
	    public final void setPhase(int i)
	    {
	        switch(i)
	        {
	        // Phase 0 restores full brightness and stops the update loop; FruitManager state 0
	        // uses it.
	        case 0:
	            alpha = 255;
	            break;

	        case 1:
	            alpha = 255;
	            break;

	        case 2:
	            alpha = 0;
	            break;

	        case 3:
	            alpha = 255;
	            // The id of prize sound 50 is passed to the bet panel as its pending prize.
	            activity.getTableManager().getBetPanel().setPendingPrize(activity.getSoundPlayer().play(50, 0));
	            break;
	        }
	        activity.getTableManager().getSeats().setBrightness(alpha);
	        activity.getTableManager().getBetPanel().setAllReelStop(alpha);
	        frame = 0;
	        phase = i;
	    }
	    
	  //阶段
	    public final void update()
	    {
	        switch(phase)
	        {
	        default:
	            break;

	        case 1:
	            if(frame < 16)
	                frame++;
	            else
	                setPhase(2);
	            break;

	        case 2:
	            // On entry to the dark phase frame is 0, so the first call only counts; the second
	            // call decides what follows.
	            if(frame > 0)
	            {
	                if(mode == 1)
	                {
	                    // count starts at 0 and rises once per blink, so the eighth dark phase
	                    // (count 7) leads to the prize phase.
	                    if(count > 6)
	                    {
	                        mode = 0;
	                        setPhase(3);
	                    } else
	                    {
	                        count++;
	                        setPhase(1);
	                    }
	                } else
	                if(mode == 2)
	                {
	                    // With no win, the board blinks 16 times, is left lit, and the table moves
	                    // to STATE_END.
	                    if(count > 15)
	                    {
	                        mode = 0;
	                        setPhase(1);
	                        activity.getTableManager().setState(WrSlotState2.STATE_END);
	                    } else
	                    {
	                        count++;
	                        setPhase(1);
	                    }
	                } else
	                {
	                    setPhase(1);
	                }
	            } else
	            {
	                frame++;
	            }
	            break;

	        case 3:
	            // Holds full brightness for 18 calls while the prize sound plays, then settles
	            // through finishSpin.
	            if(frame < 17)
	                frame++;
	            else
	            {
	                setPhase(0);
	                activity.getTableManager().getBetPanel().finishSpin();
	            }
	            break;
	        }
	    }
}
