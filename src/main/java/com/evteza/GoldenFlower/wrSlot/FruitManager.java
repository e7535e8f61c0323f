/*
 * Owns the 20 ring slots and the outer frame of the fruit machine, draws them, and runs the state
 * machine that drives the animators. setState starts the animator for a state and records that
 * state. tick then forwards each frame to that animator's update, then always updates the frame.
 * Each animator, when it finishes, calls a resync method. These read the next action from the data
 * store and pass it back to setState, so the data store decides the order of states. stepIndex and
 * circularDistance are the ring arithmetic that the animators share.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.Logger2;

import java.util.ArrayList;

public final class FruitManager
{
    private int state;               //状态
    private WrSlotActivity activity;    //所属界面
	/**
	 * Entry i pairs with yPositions[i] to place slot i. Consecutive entries are neighbouring
	 * positions around the rectangle, so index+1 is the next slot on the ring.
	 */
	public static final int[] xPositions = new int[] {454,520,520,520,520,520,520,454,386,321,255,187,188,188,188,188,187,255,321,387};         //20 个槽位的 x 坐标
	public static final int[] yPositions = new int[] {52,51,118,184,251,315,384,383,383,383,383,381,316,249,184,118,51,51,52,51};         //20 个槽位的 y 坐标
    private FruitReel[] slots;     //水果槽列表
    private GlowEffect frame;   //外框槽
    /**
     * Slot that state 0 leaves lit; loadState sets it from card 0 and the extra run sets it
     * through setTargetIndex.
     */
    private int resultIndex;    //结果槽位索引
    private SpinRunAnimator spinRunAnimator;        //滚动动画
    private CounterAnimator scatterAnimator;
    private ExtraRunAnimator extraRunAnimator;      //额外启动动画
    private LightBlinkAnimator bonusAnimator;       // 亮灯
    private WinSlotAnimator winSlotAnimator;            //灯
    private SlotSequencer wildAnimator;
    private HighlightSequencer highlightSequencer;      //高亮
    private WinFadeEffect winFadeEffect;            //获胜闪烁
    /**
     * Start slot for the next spin or extra run; state 0 copies resultIndex into it.
     */
    private int currentIndex;           //当前槽位索引
    private int brightness;             //亮度
	
	public FruitManager(WrSlotActivity wrSlotActivity)
    {
        activity = wrSlotActivity;
        slots = new FruitReel[20];
        for(int i = 0; i < 20; i++)
            slots[i] = new FruitReel(wrSlotActivity, i, xPositions[i], yPositions[i]);
        frame = new GlowEffect(wrSlotActivity);
        spinRunAnimator = new SpinRunAnimator(wrSlotActivity);
        scatterAnimator = new CounterAnimator(wrSlotActivity);
        extraRunAnimator = new ExtraRunAnimator(wrSlotActivity);
        bonusAnimator = new LightBlinkAnimator(wrSlotActivity);
        winSlotAnimator = new WinSlotAnimator(wrSlotActivity);
        wildAnimator = new SlotSequencer(wrSlotActivity);
        highlightSequencer = new HighlightSequencer(wrSlotActivity);
        winFadeEffect = new WinFadeEffect(wrSlotActivity);
        currentIndex = 0;
        brightness = 255;
    }
	
	 //沿环形 20 个槽位前进(j == 1)或后退一格
	 public static int stepIndex(int i, int j)
    {
        int k;
        if(j == 1)
        {
            int l;
            if(i < 19)
                l = i + 1;
            else
                l = 0;
            k = l;
        } else
        {
            int i1;
            if(i > 0)
                i1 = i - 1;
            else
                i1 = 19;
            k = i1;
        }
        return k;
    }

    public final GlowEffect getFrame()
    {
        return frame;
    }

    public final void setTargetIndex(int i)
    {
        resultIndex = i;
    }

    public final void draw(Canvas canvas, Paint paint)
    {
        for(int i = 0; i < 20; i++)
            slots[i].draw(canvas, paint);
        frame.draw(canvas, paint);
    }

    //环形槽位间的距离, k == 1 为正向
    public static int circularDistance(int i, int j, int k)
    {
        int l;
        if(k == 1)
        {
            int i1;
            if(j > i)
                i1 = j - i;
            else
                i1 = (j + 20) - i;
            l = i1;
        } else
        {
            int j1;
            if(j < i)
                j1 = i - j;
            else
                j1 = (i + 20) - j;
            l = j1;
        }
        return l;
    }

    public final void setHighlight(boolean flag)
    {
        for(int i = 0; i < 20; i++)
        	slots[i].setVisibleWithAlpha(flag, 255);

    }

    public final SlotSequencer getWildAnimator()
    {
        return wildAnimator;
    }

    /**
     * Applies the same alpha to every slot and to the frame; the win fade uses this to blink the
     * whole board.
     */
    public final void setBrightness(int i)
    {
        brightness = i;
        for(int j = 0; j < 20; j++)
            slots[j].setAlpha(brightness);

        frame.setAlpha(brightness);
    }

    public final WinFadeEffect getWinFadeEffect()
    {
        return winFadeEffect;
    }

    public final FruitReel getSlot(int i)
    {
        return slots[i];
    }

    /**
     * resultIndex must be set before setState, because state 0 reads it to decide which slot stays
     * lit.
     */
    public final void loadState()
    {
        resultIndex = activity.getTableManager().getDataStore().getCard(0);
        setState(activity.getTableManager().getDataStore().nextAction());
    }

    public final void setState(int i)
    {
        switch(i)
        {
        // Idle state: stops win music, restores full brightness through the fade's phase 0, then
        // clears every slot except the current one.
        case 0:
            GoldenFUtils.stopWrSlotWinMusic();
            winFadeEffect.setPhase(0);
            currentIndex = resultIndex;
            for(int i2 = 0; i2 < 20; i2++)
            {
            	slots[i2].setStopped(false);
            	slots[i2].setVisible(false);
                if(i2 == currentIndex)
                	slots[i2].setVisibleWithAlpha(true, 255);
            }
            break;

        case 1:
            // The next card from the data store is the slot where the spin must stop.
            spinRunAnimator.startSpin(currentIndex, activity.getTableManager().getDataStore().nextCard());
            break;

        case 2:
            scatterAnimator.start();
            break;

        case 3:
            wildAnimator.start(resultIndex, activity.getTableManager().getDataStore().remainingCards());
            break;

        case 4:
        	extraRunAnimator.startExtraRun(currentIndex);
            break;

        case 5:
            bonusAnimator.start(activity.getTableManager().getDataStore().remainingCards());
            break;

        case 6:
            winSlotAnimator.setWinSlots(activity.getTableManager().getDataStore().remainingCards());
            break;

        case 7:
            highlightSequencer.start();
            frame.setState(0);
            activity.getTableManager().getBetPanel().refreshWins();
            break;

        case 8:
            winFadeEffect.start();
            break;
        }
        // Recorded after the animator has started, so that the next tick dispatches to it.
        state = i;
        Logger2.info("WrSlot", (new StringBuilder("----------------- FruitManager 切换 [")).append(state).append("] -------------").toString());
    }

    /**
     * All five resync methods do the same thing; each is the return path for a different animator.
     */
    public final void resyncFromServer()
    {
        setState(activity.getTableManager().getDataStore().nextAction());
    }

    public final void resyncAfterSpin()
    {
        setState(activity.getTableManager().getDataStore().nextAction());
    }

    public final void resyncAfterWin()
    {
        setState(activity.getTableManager().getDataStore().nextAction());
    }

    public final void resyncAfterReset()
    {
        setState(activity.getTableManager().getDataStore().nextAction());
    }

    public final void resyncAfterBonus()
    {
        setState(activity.getTableManager().getDataStore().nextAction());
    }

    public final void tick()
    {
        switch(state)
        {
        case 1:
            spinRunAnimator.update();
            break;

        case 2:
            scatterAnimator.update();
            break;

        case 3:
            wildAnimator.update();
            break;

        case 4:
        	extraRunAnimator.update();
            break;

        case 5:
            bonusAnimator.update();
            break;

        case 6:
            winSlotAnimator.update();
            break;

        case 7:
            highlightSequencer.update();
            break;

        case 8:
            winFadeEffect.update();
            break;
        }
        // Runs in every state, including 0 and states without a case, so the frame keeps
        // animating.
        frame.update();
    }

    /**
     * Marks each card value as a stopped slot; every card must be a slot index from 0 to 19.
     */
    public final void highlightSlots()
    {
        ArrayList<Integer> arraylist = activity.getTableManager().getDataStore().getCards();
        for(int i = 0; i < arraylist.size(); i++)
        	slots[((Integer)arraylist.get(i)).intValue()].setStopped(true);

    }
}
