/*
 * Each timer tick advances the table's timed parts once, in this order: countdown, seat animator,
 * invite glow, seat manager, chat bubble and flying cards. It runs on the Timer's thread, not the
 * UI thread. It does nothing when the activity or the table is missing or the activity has exited,
 * and it skips any part that is missing.
 */
package com.evteza.GoldenFlower.wanren;

import java.util.TimerTask;

final class TickTask extends TimerTask {
	final TickScheduler scheduler;

	TickTask(TickScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public final void run() {
		if (this.scheduler.activity != null && this.scheduler.activity.getGameTable() != null && !this.scheduler.activity.isExited) {
			if (this.scheduler.activity.getGameTable().getCountdownView() != null) {
				this.scheduler.activity.getGameTable().getCountdownView().tick();
			}

			if (this.scheduler.activity.getGameTable().getSeatAnimator() != null) {
				this.scheduler.activity.getGameTable().getSeatAnimator().update();
			}

			if (this.scheduler.activity.getGameTable().getInviteGlow() != null) {
				this.scheduler.activity.getGameTable().getInviteGlow().update();
			}

			if (this.scheduler.activity.getGameTable().getSeatManager() != null) {
				this.scheduler.activity.getGameTable().getSeatManager().refresh();
			}

			if (this.scheduler.activity.getGameTable().getChatBubble() != null) {
				this.scheduler.activity.getGameTable().getChatBubble().update();
			}

			if (this.scheduler.activity.getGameTable().getFlyingCards() != null) {
				this.scheduler.activity.getGameTable().getFlyingCards().update();
			}
		}
	}
}
