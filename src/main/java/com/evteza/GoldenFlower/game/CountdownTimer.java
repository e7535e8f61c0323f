/*
 * Keeps a repeating 15-tick countdown that re-sends the seat rules' player query each time it runs
 * out. It also keeps an idle counter that ends the game with code 4 once it passes 60 ticks,
 * unless reset is called first.
 */
package com.evteza.GoldenFlower.game;

public final class CountdownTimer {
    private final int elapsedLimit;
    private final int countdownStart;
    private GameActivity activity;
    private boolean running;
    private int remaining;
    private int elapsed;
    
    public CountdownTimer(final GameActivity activity) {
        this.elapsedLimit = 60;
        this.countdownStart = 15;
        if (activity == null || activity.isDestroyed) {
            return;
        }
        this.activity = activity;
        this.running = false;
    }
    
  
    /**
     * Does nothing while already running, so calling it again does not restart the countdown or
     * send an extra query.
     */
    public final void start() {
        if (!this.running) {
            this.running = true;
            this.activity.getGameTable().getSeatRules().sendPlayerQuery();
            this.remaining = this.countdownStart;
            this.elapsed = 0;
        }
    }
    
  
    /**
     * Counts down from 15 to 0 and then, on the next tick, queries and reloads. That sends a query
     * every 16 ticks. Elapsed climbs to 60, and each tick after that calls finishGame(4) again
     * until reset.
     */
    public final void tick() {
        if (!this.running) {
            return;
        }
        if (this.remaining > 0) {
            --this.remaining;
        }
        else {
            if (this.activity.getGameTable().getSeatRules() != null) {
                this.activity.getGameTable().getSeatRules().sendPlayerQuery();
            }
            this.remaining = this.countdownStart;
        }
        if (this.elapsed < this.elapsedLimit) {
            ++this.elapsed;
        }
        else {
            this.activity.finishGame(4);
        }
    }
    
  
    public final void reset() {
        this.elapsed = 0;
    }
}
