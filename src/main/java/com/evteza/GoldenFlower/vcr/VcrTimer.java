/*
 * Starts a daemon java.util.Timer that runs VcrTimerTask every second, with the first run one
 * second after construction. stop cancels the task and timer and drops both, and nothing here
 * schedules them again.
 */
package com.evteza.GoldenFlower.vcr;

import java.util.Timer;
import java.util.TimerTask;

public final class VcrTimer {
    VCRActivity activity;
    private Timer timer = null;
    private TimerTask timerTask = null;

    public VcrTimer(VCRActivity act) {
        this.activity = act;
        this.timer = new Timer("VCRTimer", true);
        this.timerTask = new VcrTimerTask(this);
        if (this.timer != null && this.timerTask != null) {
            this.timer.schedule(this.timerTask, 1000L, 1000L);
        }
    }

    public final void stop() {
        if (this.timerTask != null) {
            this.timerTask.cancel();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timerTask = null;
        this.timer = null;
    }
}
