/*
 * Animates the extra run: a block of lit slots forms on the 20-slot ring, speeds up, runs, slows
 * down and comes to rest on a result slot. startExtraRun sets the head and trail positions, the
 * block size and the step limit, then enters phase 1. FruitManager calls update once per frame
 * while it is in state 4. update counts frames in the current phase and calls setPhase to move on.
 * setPhase does the one-time work of a phase: sounds, lighting the slot ahead with advanceLight
 * and hiding the slot behind with dimTrail. At phase 20 the block is settled, and 16 frames later
 * resyncAfterReset hands control back.
 */
package com.evteza.GoldenFlower.wrSlot;

public final class ExtraRunAnimator
{

    /**
     * Set by startExtraRun: 3 when the game type is 5, otherwise 5. It is the block length, the
     * number of slots settled in phase 20, and (minus one) the card index that gives resultSlot.
     */
    private int collectTarget;				//目标收集数量
	private int extraStep;					//每步的等待帧数
    private int headSlot;					//头插槽
    private int trailSlot;					//尾插槽
    /**
     * Counts every advanceLight call since startExtraRun, including the steps that build the
     * block; phase 9 compares it with stopSlot.
     */
    private int litCount;					//进度
    private WrSlotActivity activity;    	//所属界面
    private boolean running;				//运行中
    /**
     * A litCount threshold rather than a slot index; startExtraRun derives it so that the head
     * ends exactly on resultSlot.
     */
    private int stopSlot;						//停止前需跑的步数
    private int resultSlot;					//水果机结果槽索引
    private int frameCounter;				//帧计数
    private int bonusSlot;					//循环音效的播放ID
    private int phase;						//阶段
    /**
     * Length of the lit block while phase 3 builds it; startExtraRun sets it to 1 because the
     * start slot already counts as lit.
     */
    private  int collected;
    //构造函数
    public ExtraRunAnimator(WrSlotActivity gamewindow)
    {
        activity = gamewindow;
        running = false;
        phase = 0;
    }
    
    /**
     * Moves the head one slot forward on the ring, shows that slot and counts the step. Called
     * alone it grows the block; paired with dimTrail it shifts the block.
     */
    private void advanceLight()
    {
    	headSlot = FruitManager.stepIndex(headSlot, 1);
    	activity.getTableManager().getSeats().getSlot(headSlot).setVisible(true);
        litCount++;
    }

	/**
	 * Hides the oldest lit slot, then advances the trail. Calling it together with advanceLight
	 * keeps the block length constant while the block moves.
	 */
	private void dimTrail()
    {
		activity.getTableManager().getSeats().getSlot(trailSlot).setVisible(false);
        trailSlot = FruitManager.stepIndex(trailSlot, 1);
    }
	
	
	/**
	 * Runs the entry action for phase i, then always zeroes frameCounter so that the wait in
	 * update starts fresh. Phase 4 and any value without a case only record the phase.
	 */
	private void setPhase(int i)
	{
        switch(i)
        {
        default:
            break;

        case 1: //阶段1-开始
        	running = true;
        	activity.getSoundPlayer().play(31, 0);
        	// The frame stays in state 2 while the block is being collected; phase 3 puts it back
        	// to state 0.
        	activity.getTableManager().getSeats().getFrame().setState(2);
            break;

        case 2: //阶段2
        	activity.getSoundPlayer().play(42, 0);
            break;

        case 3: //阶段3
        	activity.getTableManager().getSeats().getFrame().setState(0);
        	activity.getSoundPlayer().play(48, 0);
        	// Lights the second slot of the block, so collected goes from 1 to 2.
        	advanceLight();
        	collected++;
            break;

        case 6: //阶段6
        case 7: //阶段7
        	advanceLight();
            dimTrail();
            break;

        case 8: //阶段8-加速
        	advanceLight();
            dimTrail();
            // Starts the acceleration countdown that update runs in phase 8.
            extraStep = 11;
            break;

        case 11: //阶段11-减速
        case 12: //阶段12
        case 13: //阶段13
        case 14: //阶段14
        case 15: //阶段15
        case 16: //阶段16
        case 17: //阶段17
        case 18: //阶段18
        	advanceLight();
            dimTrail();
            break;

        case 5: //阶段5
        	activity.getSoundPlayer().play(10, 0);
        	break;

        case 9: //阶段9-开始循环音效
        	advanceLight();
            dimTrail();
            // A loop count of -1 keeps sound 18 repeating; the returned id is kept so that phase
            // 10 can stop it.
            bonusSlot = activity.getSoundPlayer().play(18, -1);
            break;

        case 10: //阶段10-停止循环音效
        	advanceLight();
            dimTrail();
            activity.getSoundPlayer().stop(bonusSlot);
        	activity.getSoundPlayer().play(19, 0);
            break;

        case 19: //阶段19
        	activity.getSoundPlayer().play(20, 0);
            break;

        case 20: //阶段20-显示结果
        	advanceLight();
            dimTrail();
            // Starts at the head, which by now sits on resultSlot, and walks backwards to settle
            // the whole block, for example 7, 6, 5, 4, 3 when collectTarget is 5.
            int j = headSlot;       
        	for(int k = 0; k < collectTarget; k++)
            {
            	activity.getTableManager().getSeats().getSlot(j).setStopped(true);
            	activity.getTableManager().getBetPanel().settleReel(j);
            	j = FruitManager.stepIndex(j, -1);
            }

            break;
        }
        frameCounter = 0;
        phase = i;
    }

	/**
	 * 开启下一帧的动画
	 */
	public final void update()
    {
		// Does nothing before startExtraRun or after phase 20 has finished, so FruitManager may
		// keep ticking safely.
		if(!running)
            return;
        switch(phase)
        {
        default:
            break;

        case 1:
        	// With threshold 55 the phase lasts 56 calls: 55 increments, then the call that
        	// switches phases.
        	if(frameCounter < 55)
               frameCounter++;
            else
            	setPhase(2);
            break;

        case 2:
            if(frameCounter < 55)
               frameCounter++;
            else
            	setPhase(3);
            break;

        case 3:
            // Adds one slot to the head every 46 frames, without dimming, until the block holds
            // collectTarget slots.
            if(collected < collectTarget)
            {
                if(frameCounter < 45)
                {
                    frameCounter++;
                } else {
                	frameCounter = 0;
                    activity.getSoundPlayer().play(48, 0);
                    advanceLight();
                    collected++;
                }
            } else
            {
                setPhase(4);
            }
            break;

        case 4:
            if(frameCounter < 40)
            {
                frameCounter++;
            } else
            {
                setPhase(5);
            }
            break;

        case 5:
            if(frameCounter < 5)
            {
                frameCounter++;
            } else
            {
                setPhase(6);
            }
            break;

        case 6:
            if(frameCounter < 14)
            {
                frameCounter++;
            } else
            {
                setPhase(7);
            }
            break;

        case 7:
            if(frameCounter < 12)
            {
                frameCounter++;
            } else
            {
                setPhase(8);
            }
            break;

        case 8:
            // Gaps between steps shrink: extraStep goes 11, 9, 7, 5, 3, giving steps after 12, 10,
            // 8, 6 and 4 frames. At 1 it is no longer above 2, so phase 9 follows.
            if(frameCounter < extraStep)
            {
                frameCounter++;
            } else
            {
                frameCounter = 0;
                if(extraStep > 2)
                {
                	extraStep = extraStep - 2;
                	advanceLight();
                    dimTrail();
                } else
                {
                    setPhase(9);
                }
            }
            break;

        case 9:
            // Full speed: one step on every update until litCount reaches stopSlot.
            if(litCount < stopSlot)
            {
            	advanceLight();
                dimTrail();
            } else
            {
                setPhase(10);
            }
            break;

        case 10:
            // Phases 10 to 19 each step once on entry and wait 4, 5, 7, 8, 8, 9, 10, 11, 13 and 5
            // calls, so the light slows down.
            if(frameCounter < 3)
            {
                frameCounter++;
            } else
            {
                setPhase(11);
            }
            break;

        case 11:
            if(frameCounter < 4)
            {
                frameCounter++;
            } else
            {
                setPhase(12);
            }
            break;

        case 12:
            if(frameCounter < 6)
            {
                frameCounter++;
            } else
            {
                setPhase(13);
            }
            break;

        case 13:
            if(frameCounter < 7)
            {
                frameCounter++;
            } else
            {
                setPhase(14);
            }
            break;

        case 14:
            if(frameCounter < 7)
            {
                frameCounter++;
            } else
            {
                setPhase(15);
            }
            break;

        case 15:
            if(frameCounter < 8)
            {
                frameCounter++;
            } else
            {
                setPhase(16);
            }
            break;

        case 16:
            if(frameCounter < 9)
            {
                frameCounter++;
            } else
            {
                setPhase(17);
            }
            break;

        case 17:
            if(frameCounter < 10)
            {
                frameCounter++;
            } else
            {
                setPhase(18);
            }
            break;

        case 18:
            if(frameCounter < 12)
            {
                frameCounter++;
            } else
            {
                setPhase(19);
            }
            break;

        case 19:
            if(frameCounter < 4)
            {
                frameCounter++;
            } else
            {
                setPhase(20);
            }
            break;

        case 20:
            if(frameCounter < 16)
            {
                frameCounter++;
            } else
            {
                running = false;
                // Releases the table to the next action in the data store.
                activity.getTableManager().getSeats().resyncAfterReset();
            }
            break;
        }
    }

	public final void startExtraRun(int i)
    {
		if(activity.getTableManager().getDataStore().getGameType() == 5)
			collectTarget = 3;
		else
			collectTarget = 5;
		
		headSlot = i;
        trailSlot = i;
        // The card at index 2 or 4, depending on collectTarget, is the slot where the head must
        // stop.
        resultSlot = activity.getTableManager().getDataStore().getCard(collectTarget - 1);
        litCount = 0;
        // Forward distance from the start to the result. For example, start 3 and result 7 give 4;
        // since that is below 9, 20 is added to make 24.
        i = FruitManager.circularDistance(headSlot, resultSlot, 1);
        int l = i;
        if(i < 9)
        {
            l = i + 20;
        }
        // After phase 9 stops, exactly 10 more steps follow (phases 10 to 18 and phase 20). The
        // head then ends at start + l + 80, which is resultSlot on the 20-slot ring; 24 gives
        // stopSlot 94.
        stopSlot = (l + 80) - 10;
        collected = 1;
        // Tells FruitManager which slot state 0 will show once this run has been resolved.
        activity.getTableManager().getSeats().setTargetIndex(resultSlot);
        setPhase(1);
    }

}
