/*
 * Bonus light show for a list of win slots, updated by FruitManager in state 6. setWinSlots stores
 * the list and starts phase 1, which shows every slot and pulses brightness four times. Phase 2
 * runs two six-slot bars backwards around opposite sides of the ring. Phase 3 restores the board.
 * Phase 4 settles the listed slots one at a time, then hands back through resyncAfterBonus.
 * setPhase does each phase's entry work and zeroes frame.
 */
package com.evteza.GoldenFlower.wrSlot;

import java.util.ArrayList;

public final class WinSlotAnimator
{
	private int phase;							//阶段
	private int frame;							//帧
	private int listIndex;						//列表索引
	private int cycleCount;						//周期计数
	private WrSlotActivity activity;            //所属界面
	/**
	 * Not reset by setWinSlots, so the bars start where the previous run left the head; the first
	 * run starts at 0.
	 */
	private int headIndex; 						//头部索引
	/**
	 * Last slot of the head bar, which is the next one to be hidden as the bar moves backwards.
	 */
	private int headTrail; 						//头部尾迹索引
	private int tailIndex; 						//尾部索引
	private int tailTrail; 						//尾部尾迹索引
	private int brightness; 					//亮度
	private int slotCount; 					//槽位数量
	private ArrayList winSlotList;				//索引列表

	//构造函数
	public WinSlotAnimator(WrSlotActivity wrSslotActivity)
	{
		activity = wrSslotActivity;
		winSlotList = new ArrayList();
		setPhase(0);
	}
	
	private void setPhase(int i)
	{
		 switch(i)
	        {
	        default:
	        	break;

	        case 1:
	        	for(int i2 = 0; i2 < 20; i2++)
	        		activity.getTableManager().getSeats().getSlot(i2).setVisible(true);
	       
	        	cycleCount = 0;
	        	break;

	        case 2:
	        	activity.getTableManager().getSeats().setHighlight(false);
	        	//点亮从头部开始的 6 个槽位
	        	int v = headIndex;
	        	// Lights six slots from headIndex forwards; headTrail ends on the sixth of them.
	        	for(int n = 0; n < 6; n++)
	        	{
	        		headTrail = v;
	        		activity.getTableManager().getSeats().getSlot(v).setVisibleWithAlpha(true, 255);
	        		v = FruitManager.stepIndex(v, 1);
	        	}
	        	
	        	 // The second bar starts 10 slots on, on the opposite side of the ring; for
	        	 // example head 15 gives tail 5.
	        	 tailIndex = (headIndex + 10) % 20;
	        	 int s = tailIndex;
	             for(int j = 0; j < 6; j++)
	             {
	            	tailTrail = s;
	            	activity.getTableManager().getSeats().getSlot(s).setVisibleWithAlpha(true, 255);
	            	s = FruitManager.stepIndex(s, 1);
	             }
	             activity.getTableManager().getSeats().getFrame().setState(1);
	        	break;

	        case 3:
	        	activity.getTableManager().getSeats().getFrame().setState(0);
	            activity.getTableManager().getSeats().setBrightness(255);
	            activity.getTableManager().getSeats().setHighlight(false);
	            break;

	        case 4:
	        	listIndex = 0;
	            break;

	        }
	        frame = 0;
	        phase = i;
	    }
	 //逐帧更新
	    public final void update()
	    {
	        switch(phase)
	        {
	        default:
	            break;

	        case 1:
	        	if(cycleCount < 4)
	        	{
	        		if(frame < 40)
	        		{
	        			frame++;
	        			// Rises from 63 at frame 1 to 190 at frame 40. A pulse lasts 41 calls, and
	        			// the sound plays once at the start of each pulse.
	        			brightness = (frame *  130) / 40 + 60;
	        			activity.getTableManager().getSeats().setBrightness(brightness);
	        			if(frame == 1)
	        				activity.getSoundPlayer().play(46, 0);
	        		} else
	        		{
	        			frame = 0;
	        			cycleCount++;
	        		}
	        	} else
	        	{
	        			setPhase(2);
	        	}
	        	break;

	        	 //阶段2
	        case 2: 
	        	if(frame < 150)
	        	{
	        		if(frame % 5 == 0)
	        			activity.getSoundPlayer().play(36, 0);
	        		
	        		// Every 4 frames both bars move one slot backwards, lighting a new front and
	        		// hiding the back end, so each stays six slots long. That is 38 moves in 150
	        		// frames.
	        		if(frame % 4 == 0)
	        		{
	        			headIndex = FruitManager.stepIndex(headIndex, -1);
	        			activity.getTableManager().getSeats().getSlot(headIndex).setVisibleWithAlpha(true, 255);
	        			activity.getTableManager().getSeats().getSlot(headTrail).setVisible(false);
	        			headTrail = FruitManager.stepIndex(headTrail, -1);
	        			tailIndex = FruitManager.stepIndex(tailIndex, -1);
	        			activity.getTableManager().getSeats().getSlot(tailIndex).setVisibleWithAlpha(true, 255);
	        			activity.getTableManager().getSeats().getSlot(tailTrail).setVisible(false);
	        			tailTrail = FruitManager.stepIndex(tailTrail, -1);
	        		
	        		} 
	        		frame++;
	        	} else{
	        			setPhase(3);
	        	}
	        	break;

	        case 3:
	        	if(frame < 5)
	        	{
	        		frame++;
	        	} else{
	        			setPhase(4);
	        		}
	        	break;

	        	//阶段4
	        case 4:
	        	if(listIndex < slotCount)
	        	{
	        		if(frame < 45)
	        		{
	        			frame++;
	        			int i = 0;
	        			// Each listed slot is settled and sounded once, on the first of its 46
	        			// frames.
	        			if(frame == 1)
	        			{
	        				i = ((Integer)winSlotList.get(listIndex)).intValue();
	        				activity.getTableManager().getSeats().getSlot(i).setStopped(true);
	        				activity.getTableManager().getBetPanel().settleReel(i);
	        				activity.getSoundPlayer().play(48, 0);
	        			}
	        		} else
	        		{
	        			frame = 0;
	        			listIndex++;
	        		}
	        	} else{
	        		setPhase(0);
	        		activity.getTableManager().getSeats().resyncAfterBonus();
	        	}
	        	break;
	        }
	    }
	    public final void setWinSlots(int ai[])
	    {
	        winSlotList.clear();
	        // A null list clears the old one but starts nothing, leaving the phase unchanged.
	        if(ai != null)
	        {
	            slotCount = ai.length;
	            for(int i = 0; i < slotCount; i++)
	                winSlotList.add(Integer.valueOf(ai[i]));

	            setPhase(1);
	        }
	    }
}
