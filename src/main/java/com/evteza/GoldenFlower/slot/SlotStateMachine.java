/*
 * Drives the overlay shown after a slot round, with two effects. State 1 runs the coin-rain
 * effect, state 2 shows the win-light effect with the round's winnings, and any other state draws
 * only the dimming. update and draw forward to the effect for the current state. handleAction
 * moves from 1 to 2, and from 2 hides the win display and switches the controller to
 * STATE_ADD_GOLD.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.c.a.ActivityRequests;

public final class SlotStateMachine {
    private SlotActivity activity = null;
    private CoinRainEffect spinState;
    private WinLightEffect scoreState;
    /**
     * Starts at 0, in which update and draw run no effect.
     */
    private int state;

    public SlotStateMachine(SlotActivity activity) {
        Logger2.info("slot", "-- SlotStateEnd");
        if (activity != null && !activity.finished) {
            this.activity = activity;
            this.spinState = new CoinRainEffect(activity);
            this.scoreState = new WinLightEffect(activity);
        }
    }

    public final void update() {
        switch (state) {
            case 1:
                this.spinState.update();
                break;
            case 2:
                this.scoreState.update();
                break;
            default:
                break;
        }
    }

    public final void setState(int newState) {
        switch (newState) {
            case 1:
                this.spinState.start();
                break;
            case 2:
                this.spinState.stop();
                // The winnings shown come from the controller's spin status, not from this class.
                int winCoins = this.activity.getSlotController().getSpinStatus().getWinCoins();
                this.scoreState.show(winCoins);

                // Only wins strictly above 2,000,000 are reported, e.g. 2,000,001 is reported but
                // 2,000,000 is not.
                if (winCoins > 2000000) {
                    ActivityRequests.getInstance();
                    ActivityRequests.sendActivityAction(winCoins, 100);
                }
                break;
            default:
                break;
        }
        // The state changes after the effect calls, so update and draw switch effects only once
        // the new one is started.
        this.state = newState;
    }

    public final void draw(Canvas canvas, Paint paint) {
        canvas.drawColor(2130706432); // 0x7F000000, half-transparent black
        switch (this.state) {
            case 1:
                this.spinState.draw(canvas, paint);
                break;
            case 2:
                this.scoreState.draw(canvas, paint);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when typed is true in state 1 or 2; otherwise nothing changes and it
     * returns false.
     */
    public final boolean handleAction(boolean typed) {
        boolean check = true;
        switch (this.state) {
            case 1:
                if (typed) {
                    setState(2);
                    return check;
                }
                break;
            case 2:
                if (typed) {
                    this.scoreState.hide();
                    // this.state stays 2 here; leaving the overlay is left to the controller's new
                    // state.
                    this.activity.getSlotController().setState(SlotState.STATE_ADD_GOLD);
                    return check;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
