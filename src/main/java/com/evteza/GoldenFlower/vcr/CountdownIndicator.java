/*
 * Counts down the seconds of the current round phase and draws the phase's status image with the
 * remaining count. setState, or start, sets the phase and count. tick, run once a second by
 * VcrTimerTask, takes one off and plays cue sounds during ADD. When OPEN reaches zero, tick
 * switches both itself and the table to WAITING with 5 seconds. LOADING ignores ticks, and only
 * WAITING, ADD and OPEN are drawn.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

import java.util.Random;

public final class CountdownIndicator {
    /**
     * Count at which the one-off cue sound 5 plays: two below the ADD phase's starting count.
     */
    private int bonusThreshold;
    private int chipCount;
    private int totalChips;
    private VCRActivity activity = null;
    private Bitmap[] stateImages = null;
    private PlayState state = PlayState.LOADING;
    private boolean hasBonus = false;

    public CountdownIndicator(VCRActivity act) {
        this.activity = act;
        this.stateImages = new Bitmap[3];
        for (int i = 0; i < 3; i++) {
            // Three consecutive resource ids from wrc_status_time_0; draw uses index 0 for
            // WAITING, 1 for ADD and 2 for OPEN.
            this.stateImages[i] = act.loadBitmap(R.drawable.wrc_status_time_0 + i);
        }
        this.state = PlayState.LOADING;
    }

    public final int getChipCount() {
        return this.chipCount;
    }

    public final void draw(Canvas canvas, Paint paint) {
        switch (this.state) {
            case WAITING:
                this.activity.getScaler().drawBitmap(this.stateImages[0], 550.0f, 45.0f, canvas, paint);
                this.activity.getTable().getChipRenderer().drawChips(this.chipCount, canvas, paint);
                return;
            case ADD:
                this.activity.getScaler().drawBitmap(this.stateImages[1], 550.0f, 45.0f, canvas, paint);
                this.activity.getTable().getChipRenderer().drawChips(this.chipCount, canvas, paint);
                return;
            case OPEN:
                this.activity.getScaler().drawBitmap(this.stateImages[2], 550.0f, 45.0f, canvas, paint);
                this.activity.getTable().getChipRenderer().drawChips(this.chipCount, canvas, paint);
                return;
            default:
                return;
        }
    }

    public final void setState(PlayState playState, int chips) {
        // Cleared on every phase change so a cue left from an earlier ADD phase can't fire.
        this.hasBonus = false;
        switch (playState) {
            case ADD:
                // nextInt(4) is 0 to 3, so one of sounds 6 to 9 is picked at random.
                this.activity.getSoundPlayer().playSound(new Random().nextInt(4) + 6);
                this.totalChips = chips;
                // Example: 10 seconds plays sound 4 now and arms sound 5 for the tick that brings
                // the count to 8.
                if (this.totalChips > 5) {
                    this.activity.getSoundPlayer().playSound(4);
                    this.hasBonus = true;
                    this.bonusThreshold = this.totalChips - 2;
                    break;
                }
                break;
        }
        this.chipCount = chips;
        this.state = playState;
    }

    public final void tick() {
        if (this.state != PlayState.LOADING) {
            if (this.chipCount > 0) {
                this.chipCount--;
                if (this.state == PlayState.ADD) {
                    if (this.hasBonus && this.chipCount == this.bonusThreshold) {
                        this.hasBonus = false;
                        this.activity.getSoundPlayer().playSound(5);
                    }
                    // Once more than two seconds have passed, every count divisible by 3 replays a
                    // random voice while the table's bonus is enabled; with 10 seconds that is
                    // counts 6, 3 and 0.
                    if (this.totalChips - this.chipCount > 2 && this.chipCount % 3 == 0 && this.activity.getTable().getBonusState().isBonusEnabled()) {
                        this.activity.getSoundPlayer().playSound(new Random().nextInt(4) + 6);
                    }
                    if (this.chipCount < 5) {
                        this.activity.getSoundPlayer().playSound(14);
                        return;
                    }
                    return;
                }
                return;
            }
            // Reached only once the count is already 0; other phases stay at 0 until setState is
            // called again.
            if (this.state == PlayState.OPEN) {
                setState(PlayState.WAITING, 5);
                this.activity.getTable().setPlayState(PlayState.WAITING);
            }
        }
    }

    /** Starts a phase with its seconds. */
    public final void start(PlayState playState, int seconds) {
        setState(playState, seconds);
    }

    public final int getRemaining() {
        return this.chipCount;
    }

    public final boolean isBonusEnabled() {
        return this.totalChips > 5;
    }
}
