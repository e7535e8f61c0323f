/*
 * Owns a daemon Timer that runs a RefreshTask every second after a one-second delay, starting at
 * construction; stop() cancels both.
 */
package com.evteza.GoldenFlower.anpai;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 界面刷新计时器
 */

public final class RefreshTimer {

	private Timer timer = null;
	private TimerTask task = null;
	ApActivity activity;

	public RefreshTimer(ApActivity aActivity) {
		activity = aActivity;

		this.timer = new Timer("AnPaiTimer", true);
		this.task = new RefreshTask(this);

		if (this.timer != null && this.task != null) {
			this.timer.schedule(task, 1000, 1000);
		}
	}

	/**
	 * A cancelled Timer cannot be scheduled again, so a stopped instance stays stopped.
	 */
	public final void stop() {
		if (this.task != null) {
			this.task.cancel();
		}

		if (this.timer != null) {
			this.timer.cancel();
		}

		this.task = null;
		this.timer = null;
	}
}
