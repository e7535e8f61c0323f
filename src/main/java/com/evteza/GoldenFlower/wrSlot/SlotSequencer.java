/*
 * Runs a chain of moves through a list of slot indexes, switching between a LightFlashAnimator
 * flash and a FruitAnimator run. start stores the indexes and flashes the starting slot in mode 1.
 * A setMode(2) call from outside this class then runs the fruit from startIndex to currentIndex.
 * Each advance reverses direction and queues the next index. When the list is used up, the seats
 * resync after the win. update forwards ticks only to the animator for the current mode.
 */
package com.evteza.GoldenFlower.wrSlot;

import java.util.ArrayList;

public final class SlotSequencer
{

    public SlotSequencer(WrSlotActivity activity)
    {
        this.activity = activity;
        indexes = new ArrayList();
        lightAnimator = new LightFlashAnimator(activity);
        fruitAnimator = new FruitAnimator(activity);
        mode = 0;
    }

    public final void advance()
    {
        if(stepIndex < stepCount)
        {
            // start sets direction to -1 and each advance flips it, so the moves alternate -1, 1,
            // -1.
            direction *= -1;
            // The last target becomes the new start, so each move begins where the previous one
            // ended.
            startIndex = currentIndex;
            currentIndex = ((Integer)indexes.get(stepIndex)).intValue();
            setMode(1);
            stepIndex++;
        } else
        {
            setMode(0);
            // Mode 0 stops forwarding updates before the seats resync.
            activity.getTableManager().getSeats().resyncAfterWin();
        }
    }

    public final void setMode(int mode)
    {
        switch(mode)
        {
        case 0:
        default:
            break;
        case 1:
            lightAnimator.start(startIndex);
            break;
            
        case 2:
            fruitAnimator.start(startIndex, currentIndex, direction);
            break;

        }
        this.mode = mode;
    }

    public final void start(int fruitIndex, int indexes[])
    {
        this.indexes.clear();
        stepCount = 0;
        // With null indexes, stepCount stays 0 and the mode is left unchanged. A non-null array
        // must hold at least one index, because element 0 is read at once.
        if(indexes != null)
        {
            stepCount = indexes.length;
            for(int i = 0; i < stepCount; i++)
                this.indexes.add(Integer.valueOf(indexes[i]));

            stepIndex = 0;
            direction = -1;
            startIndex = fruitIndex;
            currentIndex = ((Integer)this.indexes.get(stepIndex)).intValue();
            setMode(1);
            // stepIndex now points at the second index, which the first advance uses.
            stepIndex++;
        }
    }

    public final void update()
    {
        switch(mode)
        {
        case 0:
        default:
            break;
        case 1:
            lightAnimator.update();
            break;
            
        case 2:
            fruitAnimator.update();
            break;

        }
    }

    private WrSlotActivity activity;
    private ArrayList indexes;
    private int stepIndex;
    private int stepCount;
    private int direction;
    private int currentIndex;
    private int startIndex;
    private int mode;
    private LightFlashAnimator lightAnimator;
    private FruitAnimator fruitAnimator;
}
