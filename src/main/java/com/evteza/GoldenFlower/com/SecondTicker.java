package com.evteza.GoldenFlower.com;

import java.util.TimerTask;

/**
 * Adds one to elapsedSeconds each run, so it counts ticks of the timer period.
 */
final class SecondTicker extends TimerTask {
    final GameApplication app;

    SecondTicker(final GameApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.elapsedSeconds++;
    }
}
