/*
 * Shows the bonus badge and runs a short timed state sequence. The four badge images come from
 * consecutive drawable ids. The starting frame comes from the application, and a tap cycles it
 * through the same four indexes that select the payout. setState(1) or setState(3) plays a sound
 * and starts a countdown that tick, called once per frame, advances. Finishing state 4 returns the
 * table manager to its light-run state.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

public final class SlotBonusPanel {
    private TouchRegion tapButton;
    /**
     * Indexed by frameIndex, so frameIndex must stay within 0 to 3 for getPayout and draw.
     */
    private final int[] payouts = {10000, 50000, 100000, 990000};
    private int state;
    private int stateTicks;
    private final int stopFrame = 15;
    private final int finishFrame = 25;
    int frameIndex;
    private Bitmap[] frames;
    WrSlotActivity activity;

    public SlotBonusPanel(WrSlotActivity activityArg) {
        this.activity = activityArg;
        this.frames = new Bitmap[4];
        for (int i = 0; i < 4; i++) {
            this.frames[i] = activityArg.loadBitmap(i + R.drawable.wr_slot_point00);
        }
        // The value from speakerFlag() is used directly as an index into frames and payouts.
        this.frameIndex = GameApplication.getInstance().speakerFlag();
        this.tapButton = new TouchRegion(605, 0, 720, 66, new FrameAdvanceTap(this));
    }

    public final int getFrameIndex() {
        return this.frameIndex;
    }

    /**
     * Only states 1 and 3 play a sound; entering any state restarts the tick count.
     */
    public final void setState(int stateArg) {
        switch (stateArg) {
            case 1:
                this.activity.getSoundPlayer().play(9, 0);
                break;
            case 3:
                this.activity.getSoundPlayer().play(58, 0);
                break;
        }
        this.stateTicks = 0;
        this.state = stateArg;
    }

    public final void draw(Canvas canvas, Paint paint) {
        this.activity.getGameConfig().drawBitmap(this.frames[this.frameIndex], 612.0f, 12.0f, canvas, paint);
    }

    public final boolean onTouch(int x, int y, boolean pressed) {
        return this.tapButton.handleTouch(x, y, pressed);
    }

    public final int getPayout() {
        return this.payouts[this.frameIndex];
    }

    public final void collectPayout() {
        GameApplication.getInstance().slotX(this.frameIndex);
    }

    public final void tick() {
        switch (this.state) {
            case 1:
                // stateTicks climbs from 0 to 14, so state 2 is entered on the 15th tick. tick has
                // no case for state 2, so it stays there until setState is called again.
                if (this.stateTicks < this.stopFrame - 1) {
                    this.stateTicks++;
                    return;
                } else {
                    setState(2);
                    return;
                }
            case 3:
                if (this.stateTicks < this.stopFrame - 1) {
                    this.stateTicks++;
                    return;
                } else {
                    setState(4);
                    return;
                }
            case 4:
                // After state 3's 15 ticks, state 4 waits another 26 ticks and then resets this
                // panel to state 0 before switching the table manager.
                if (this.stateTicks < this.finishFrame) {
                    this.stateTicks++;
                    return;
                } else {
                    setState(0);
                    this.activity.getTableManager().setState(WrSlotState2.STATE_LIGHT_RUN);
                    return;
                }
            default:
                return;
        }
    }
}
