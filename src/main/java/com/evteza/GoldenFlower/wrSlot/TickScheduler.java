/*
 * Runs TickTask once per second on a daemon Timer thread, starting one second after construction,
 * until stop cancels both.
 */
package com.evteza.GoldenFlower.wrSlot;

import java.util.Timer;
import java.util.TimerTask;

public final class TickScheduler {

	WrSlotActivity	       activity;
	private Timer          timer;
	private TimerTask      tickTask;

	public TickScheduler(WrSlotActivity paramActivity) {
		this.activity = paramActivity;
		this.timer = new Timer( true );
		this.tickTask = new TickTask( this );
		if ( (this.timer != null) && (this.tickTask != null) ) {
			this.timer.schedule( this.tickTask , 1000L , 1000L );
		}
	}

	public final void stop() {
		if ( this.tickTask != null ) {
			this.tickTask.cancel();
		}
		// A cancelled Timer cannot schedule again, so restarting the ticks needs a new
		// TickScheduler.
		if ( this.timer != null ) {
			this.timer.cancel();
		}
	}
}
