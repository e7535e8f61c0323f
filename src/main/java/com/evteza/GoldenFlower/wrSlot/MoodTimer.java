/*
 * Plays periodic mood sounds whose pace follows the bet panel's stopped count. start plays one
 * sound, zeroes the counter and arms the timer, and updateMood must then be called once per frame.
 * Whenever the counter passes the interval, it reads the count, picks the next interval and plays
 * another random sound if the count is nonzero.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.c.Logger2;

import java.util.Random;

public final class MoodTimer {
    private WrSlotActivity activity;
    private int moodTicks;
    private int moodInterval;
    private boolean moodActive;
    private final int baseInterval = 125;

    public MoodTimer(WrSlotActivity activityArg) {
        this.activity = activityArg;
        this.moodInterval = 125;
    }

    public final void start() {
        // plays one of four mood sounds (ids 52..55)
        this.activity.getSoundPlayer().play(new Random().nextInt(4) + 52, 0);
        this.moodTicks = 0;
        this.moodInterval = 125;
        this.moodActive = true;
    }

    public final void updateMood() {
        if (this.moodActive) {
            // The counter must reach moodInterval before anything fires, so a 125 interval fires
            // on the 126th call.
            if (this.moodTicks < this.moodInterval) {
                this.moodTicks++;
                return;
            }
            this.moodTicks = 0;
            boolean checkXZMood = false;
            int goldFruitNums = this.activity.getTableManager().getBetPanel().countStopped();
            // A higher count gives a shorter wait: 7 or more gives 105, 5 or 6 gives 125, 3 or 4
            // gives 155, and 1 or 2 gives 185. A count of zero keeps 125 and plays no sound.
            if (goldFruitNums > 6) {
                this.moodInterval = 105;
                checkXZMood = true;
            } else if (goldFruitNums > 4) {
                this.moodInterval = 125;
                checkXZMood = true;
            } else if (goldFruitNums > 2) {
                this.moodInterval = 155;
                checkXZMood = true;
            } else if (goldFruitNums > 0) {
                this.moodInterval = 185;
                checkXZMood = true;
            } else {
                this.moodInterval = 125;
            }
            Logger2.info("wrslot", "------------ checkXZMood, addGoldFruitNums:[" + goldFruitNums + "]");
            if (checkXZMood) {
                this.activity.getSoundPlayer().play(new Random().nextInt(4) + 52, 0);
            }
        }
    }
}
