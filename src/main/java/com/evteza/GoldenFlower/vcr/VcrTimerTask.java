/*
 * Each second, on the timer's own thread rather than the UI thread, ticks the table's countdown
 * and card dealer, skipping any that is missing. It does nothing once the activity is finished or
 * has no table.
 */
package com.evteza.GoldenFlower.vcr;

import java.util.TimerTask;

final class VcrTimerTask extends TimerTask {
    private final VcrTimer owner;

    VcrTimerTask(VcrTimer vcrTimer) {
        this.owner = vcrTimer;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        if (this.owner.activity != null && this.owner.activity.getTable() != null && !this.owner.activity.finished) {
            if (this.owner.activity.getTable().getCountdown() != null) {
                this.owner.activity.getTable().getCountdown().tick();
            }
            if (this.owner.activity.getTable().getCardDealer() != null) {
                this.owner.activity.getTable().getCardDealer().tick();
            }
        }
    }
}
