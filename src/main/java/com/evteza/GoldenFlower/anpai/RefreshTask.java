/*
 * Timer job that runs on the Timer's own background thread, not on the UI thread, and advances
 * every per-second countdown of the table screen.
 */
package com.evteza.GoldenFlower.anpai;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {

	final RefreshTimer owner;

	RefreshTask(RefreshTimer owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Ticks only while exiting is false. Each view is null-checked because it may not
		// exist yet.
		if (owner.activity != null && owner.activity.getTable() != null
				&& !owner.activity.exiting) {
			// The order within one run is fixed: lottery, then the change-card countdown, then the
			// heartbeat, then the result dialog.
			if (owner.activity.getTable().getLotteryManager() != null) {
				owner.activity.getTable().getLotteryManager().tick();
			}

			if (owner.activity.getTable().getChangeCardView() != null) {
				owner.activity.getTable().getChangeCardView().countDown();
			}

			if (owner.activity.getTable().getHeartbeatMonitor() != null) {
				owner.activity.getTable().getHeartbeatMonitor().tick();
			}

			if (owner.activity.getResultDialog() != null) {
				owner.activity.getResultDialog().tickVoiceCountdown();
			}

		}
	}
}
