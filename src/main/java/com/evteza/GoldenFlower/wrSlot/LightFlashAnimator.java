/*
 * Flashes one slot together with the seat frame, then passes control on through the wild animator.
 * start picks a random level from 0 to 4. The level fixes the fade length, the number of fades,
 * the alpha floor and the sound id (32 to 36). update runs holdSteps fades, each dropping alpha
 * from near 255 to startAlpha. It then leaves the slot and frame at full alpha and calls
 * setMode(2) on the seats' wild animator.
 */
package com.evteza.GoldenFlower.wrSlot;

import java.util.Random;

public final class LightFlashAnimator
{

    public LightFlashAnimator(WrSlotActivity activity)
    {
        this.activity = activity;
        setLevel(0);
    }

    private void setLevel(int level)
    {
        switch(level)
        {
        case 0:
            maxSteps = 7;
            holdSteps = 7;
            startAlpha = 0;
            break;
        case 1:
            maxSteps = 9;
            holdSteps = 6;
            startAlpha = 42;
            break;
        case 2:
            maxSteps = 5;
            holdSteps = 8;
            startAlpha = 63;
            break;
        case 3:
            maxSteps = 10;
            holdSteps = 5;
            startAlpha = 75;
            break;
        case 4:
            maxSteps = 5;
            holdSteps = 9;
            startAlpha = 16;
            break;
        }
        this.level = level;
    }

    public final void update()
    {
        // running is set only by start, so update does nothing before the first start and after a
        // flash ends.
        if(running)
            if(phase < holdSteps)
            {
                if(step < maxSteps)
                {
                    step++;
                    // The level sound plays at the first step of every fade, not only the first
                    // fade.
                    if(step == 1)
                        activity.getSoundPlayer().play(level + 32, 0);
                    // Level 1 (9 steps, floor 42): step 1 gives 42 + 213*8/9 = 231 and step 9
                    // gives 42.
                    int alpha = startAlpha + (255 - startAlpha) * (maxSteps - step) / maxSteps;
                    activity.getTableManager().getSeats().getSlot(slotIndex).setVisibleWithAlpha(true, alpha);
                    activity.getTableManager().getSeats().getFrame().setVisible(true, alpha);
                } else
                {
                    // Each fade spends one extra update resetting step, so it lasts maxSteps+1
                    // updates.
                    step = 0;
                    phase++;
                }
            } else
            {
                running = false;
                activity.getTableManager().getSeats().getSlot(slotIndex).setVisibleWithAlpha(true, 255);
                activity.getTableManager().getSeats().getFrame().setVisible(true, 255);
                activity.getTableManager().getSeats().getWildAnimator().setMode(2);
            }
    }

    public final void start(int slotIndex)
    {
        this.slotIndex = slotIndex;
        // nextInt(5) gives a level from 0 to 4, picked anew on each start.
        setLevel(new Random().nextInt(5) + 0);
        step = 0;
        phase = 0;
        running = true;
    }

    private WrSlotActivity activity;
    private int maxSteps;
    private int startAlpha;
    private int level;
    private int holdSteps;
    private boolean running;
    private int step;
    private int phase;
    private int slotIndex;
}
