/*
 * Drives the table's once-a-second updates: a daemon Timer runs TickTask one second after creation
 * and then every second. cancel stops both the task and the timer, and a cancelled Timer cannot be
 * scheduled again.
 */
package com.evteza.GoldenFlower.wanren;

import java.util.Timer;
import java.util.TimerTask;

public final class TickScheduler {
	private Timer timer;
	private TimerTask task;
	WrcActivity activity;

	public TickScheduler(WrcActivity activity) {
		super();
		this.activity = activity;
		this.timer = new Timer(true);
		this.task = new TickTask(this);
		if (this.timer != null && this.task != null) {
			this.timer.schedule(this.task, 1000L, 1000L);
		}
	}

	public final void cancel() {
		if (this.task != null) {
			this.task.cancel();
		}

		if (this.timer != null) {
			this.timer.cancel();
		}
	}

	public final void dismiss() {
		cancel();
	}
}
