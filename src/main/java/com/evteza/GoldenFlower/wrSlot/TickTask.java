/*
 * Once-per-second tick that forwards a step to the table manager's status bar, table, effect, room
 * and pot, each only if present.
 */
package com.evteza.GoldenFlower.wrSlot;

import java.util.TimerTask;

final class TickTask extends TimerTask {

	final TickScheduler	owner;

	TickTask( TickScheduler paramTickScheduler ) {
		this.owner = paramTickScheduler;
	}

	// 每隔1秒一次-----
	@Override
	public final void run() {
		// Runs on the Timer's own thread, not the UI thread. The whole tick is skipped while the
		// activity is missing, has no table manager or is exiting.
		if ( (this.owner.activity != null) && (this.owner.activity.getTableManager() != null)
				&& (!this.owner.activity.exiting) ) {

			if ( this.owner.activity.getTableManager().getStatusBar() != null ) {
				this.owner.activity.getTableManager().getStatusBar().countDown();
			}

			if ( this.owner.activity.getTableManager().getTable() != null ) {
				this.owner.activity.getTableManager().getTable().tickCountdown();
			}

			if ( this.owner.activity.getTableManager().getEffect() != null ) {
				this.owner.activity.getTableManager().getEffect().tickCooldown();
			}

			if ( this.owner.activity.getTableManager().getRoom() != null ) {
				this.owner.activity.getTableManager().getRoom().tick();
			}

			if ( this.owner.activity.getTableManager().getPot() != null ) {
				this.owner.activity.getTableManager().getPot().tick();
			}
		}
	}
}
