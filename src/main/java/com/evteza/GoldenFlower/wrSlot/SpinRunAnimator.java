/*
 * Animates a normal spin: a light leaves the start slot, speeds up, runs at one step per frame
 * with a fading tail, slows down and stops on the result slot, which is then settled. startSpin
 * computes the step limit and enters phase 0. FruitManager calls update every frame while in state
 * 1. setPhase performs each phase's entry steps and zeroes frameCounter; update waits a set number
 * of frames per phase. Phase 15 finishes by resetting the frame and calling resyncFromServer.
 */
package com.evteza.GoldenFlower.wrSlot;

import java.util.Random;

public final class SpinRunAnimator
{
	private int currentSlot; 
	private int phase; 							//阶段
	private int stepTarget; 						//每步的等待帧数
	private int trailSlot; 						//尾槽
	/**
	 * Counts every advanceLight call since startSpin; phase 4 compares it with stopSlot.
	 */
	private int litCount; 							//跑量
	private WrSlotActivity activity;  			//所属界面
	private boolean running; 						//是否运行中
	/**
	 * A litCount threshold; startSpin sets it so that the light ends exactly on resultSlot.
	 */
	private int stopSlot; 						//停止前需跑的步数
	private int resultSlot; 						//水果机结果槽索引
	private int frameCounter;						//帧计数器
	private int bonusSlot; 						//循环音效的播放ID
	
	public SpinRunAnimator(WrSlotActivity GoldenFlowerWrSlotActivity)
	{
		activity = GoldenFlowerWrSlotActivity;
		running = false;
		phase = 0;
	}
	
	private void advanceLight()
    {
		currentSlot = FruitManager.stepIndex(currentSlot, 1);
		activity.getTableManager().getSeats().getSlot(currentSlot).setVisibleWithAlpha(true, 255);
        litCount++;
    }
		
	/**
	 * Hides the oldest lit slot and advances the trail. Calling it twice in one step shortens the
	 * lit tail by one.
	 */
	private void dimTrail()
    {
		activity.getTableManager().getSeats().getSlot(trailSlot).setVisible(false);
        trailSlot = FruitManager.stepIndex(trailSlot, 1);
    }

	//当前槽及其后三个槽按递减透明度显示拖尾
	private void flashTrail()
    {
        int i = currentSlot;
        FruitReel slot = activity.getTableManager().getSeats().getSlot(i);
        slot.setAlpha(125);
        i = FruitManager.stepIndex(i, -1);
        slot = activity.getTableManager().getSeats().getSlot(i);
        slot.setAlpha(255);
        i = FruitManager.stepIndex(i, -1);
        slot = activity.getTableManager().getSeats().getSlot(i);
        slot.setAlpha(180);
        i = FruitManager.stepIndex(i, -1);
        slot = activity.getTableManager().getSeats().getSlot(i);
        slot.setAlpha(80);
    }
	
	private void setPhase(int i)
	{
	    int j;
	    switch(i)
	    {
	    case 0: //启动相位
	    	running = true;
	        // Picks a start sound id from 10 to 17 at random.
	        j = (new Random()).nextInt(8) + 10;
	        activity.getSoundPlayer().play(j, 0);
	        break;
	       	  
	  // Phases 1 and 2 step without dimming, so the tail grows behind the head.
	  case 1: //相位1--开始滚动
	  case 2: //阶段2-加快速度
	        advanceLight();
	        break;

	  case 3: //阶段3--继续加速
	        advanceLight();
	        dimTrail();
	        // Starts the same shrinking wait used by update in phase 3: 11, 9, 7, 5, 3.
	        stepTarget = 11;
	        break;

	  case 6: //相位6--缓慢运动
	  case 7: //相位7--继续减速
	        advanceLight();
	        dimTrail();
	        dimTrail();
	        break;

	  case 8: //阶段8
	  case 9: //阶段9
	  case 10: //阶段10
	  case 11: //阶段11
	  case 12: //阶段12
	  case 13: //阶段13
	        advanceLight();
	        dimTrail();
	        break;
	
	  case 4: //阶段4--
		  advanceLight();
	      flashTrail();
	      // A loop count of -1 repeats sound 18 during the fast run; the id is kept so that phase
	      // 5 can stop it.
	      bonusSlot = activity.getSoundPlayer().play(18, -1);
		  break;
		
	  case 5: //相位5--停止循环音效
		  advanceLight();
	      dimTrail();
	      dimTrail();
	      activity.getSoundPlayer().stop(bonusSlot);
	      j = activity.getSoundPlayer().play(19, 0);
	      break;
	
      case 14: //阶段14
	      activity.getSoundPlayer().play(20, 0);
	      break;
	
      case 15: //阶段15-结果确认
	      advanceLight();
	      dimTrail();
	      // The light now sits on resultSlot, so the result slot is marked stopped and its win is
	      // settled.
	      activity.getTableManager().getSeats().getSlot(resultSlot).setStopped(true);
	      activity.getTableManager().getBetPanel().settleReel(resultSlot);
	      break;
	
	    }
	    frameCounter = 0;
	    phase = i;
	}

	public final void update()
	{
		   // Ignores calls before startSpin and after phase 15 has finished.
		   if(!running)
	        	return;
	        switch(phase)
	        {
	        default:
	            break;

	        case 0:
	        	if(frameCounter < 5)
	                frameCounter++;
	            else
	                setPhase(1);
	            break;

	        case 1:
	        	if(frameCounter < 14)
	                frameCounter++;
	            else
	                setPhase(2);
	            break;

	        case 2:
	        	if(frameCounter < 12)
	                frameCounter++;
	            else
	                setPhase(3);
	            break;

	        case 3:
	        	if(frameCounter < stepTarget)
	                frameCounter++;
	            else
	            {
	                frameCounter = 0;
	                // Steps after 12, 10, 8, 6 and 4 frames. At 1 the wait is no longer above 2,
	                // so the fast run starts.
	                if(stepTarget > 2)
	                {
	                    stepTarget = stepTarget - 2;
	                    advanceLight();
	                    dimTrail();
	                } else
	                {
	                    setPhase(4);
	                }
	            }
	            break;

	        case 4:
	        	// One step per frame until litCount reaches stopSlot.
	        	if(litCount < stopSlot)
	        	{
	        		advanceLight();
	        		dimTrail();  
	        		flashTrail();
	        	} else{
	        		setPhase(5);
	        	}
	        	break;
	      
	        case 5:
	        	// Phases 5 to 14 wait 4, 5, 7, 8, 8, 9, 10, 11, 13 and 5 calls; every phase from 5
	        	// to 13 steps once on entry, so the light slows down.
	        	if(frameCounter < 3)
	        		frameCounter++;
	        	else
	        	    setPhase(6);
	        	break;
	      
	        case 6:
	        	if(frameCounter < 4)
	        		frameCounter++;
	        	else
	        		setPhase(7);
	        	break;
	    
	        case 7:
	        	if(frameCounter < 6)
	        		frameCounter++;
	        	else
	                setPhase(8);
	        	break;
	       
	        case 8:
	        	if(frameCounter < 7)
	        		frameCounter++;
	        	else
	        	    setPhase(9);
	        	break;
	      
	        case 9:
	        	if(frameCounter < 7)
	        	    frameCounter++;
	        	else
	        	    setPhase(10);
	        	break;
	       
	        case 10:
	        	if(frameCounter < 8)
	        	   frameCounter++;
	        	else
	        	   setPhase(11);
	        	break;
	       
	        case 11:
	        	if(frameCounter < 9)
	        	   frameCounter++;
	        	else
	        	   setPhase(12);
	        	break;

	        case 12:
	        	if(frameCounter < 10)
	        	   frameCounter++;
	        	else
	        	   setPhase(13);
	        	break;

	        case 13:
		        if(frameCounter < 12)
		        	   frameCounter++;
		        	else
		        	   setPhase(14);
	            break;

	        case 14:
		        if(frameCounter < 4)
		        	   frameCounter++;
		        	else
		        	   setPhase(15);
		        	break;
	       
	        case 15:
	        	if(frameCounter < 16)
	        	   frameCounter++;
	        	else{
	        		running = false;
		            activity.getTableManager().getSeats().getFrame().setState(0);
		            activity.getTableManager().getSeats().resyncFromServer();
	                }
	        	break;
	        }
	    }

	public final void startSpin(int i, int j)
    {
        currentSlot = i;
        trailSlot = i;
        resultSlot = j;
        litCount = 0;
        // Forward distance from the start to the result. Start 18 and result 2 give 4, which is
        // below 9, so 24 is used.
        i = FruitManager.circularDistance(currentSlot, resultSlot, 1);
        int l = i;
        if(i < 9)
        {
            l = i + 20;
        }
        // Exactly 10 steps follow phase 4 (phases 5 to 13 and 15), so the light ends at start + l
        // + 80, which is resultSlot on the ring. Here 24 gives stopSlot 94.
        stopSlot = (l + 80) - 10;
        setPhase(0);
        // The frame stays in state 1 while the spin runs; phase 15 sets it back to 0.
        activity.getTableManager().getSeats().getFrame().setState(1);
    }
}
