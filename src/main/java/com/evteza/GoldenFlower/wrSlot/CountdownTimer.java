/*
 * Drives periodic network pings and an idle cutoff from an external tick. start sends a ping and
 * arms both counters, and each tick counts toward the next ping and toward the idle limit.
 * resetIdle restarts the idle count, and a second start call has no effect.
 */
package com.evteza.GoldenFlower.wrSlot;

public final class CountdownTimer {
	private WrSlotActivity activity = null;
	private int recordTicks = 0;
	private boolean isRunning = false;

	private int idleTicks = 0;

	public CountdownTimer(WrSlotActivity activity) {
		this.activity = activity;
		this.isRunning = false;
	}

	public final void start() {
		if (!this.isRunning) {
			this.isRunning = true;
			this.activity.getTableManager().getNetClient().sendPing();
			// After start, a ping goes out on every 16th tick: 15 ticks count down to 0, and the
			// next tick pings and reloads 15.
			this.recordTicks = 15;
			this.idleTicks = 0;
		}
	}

	public final void tick() {
		if (this.isRunning) {
			if (this.recordTicks > 0)
				this.recordTicks = (-1 + this.recordTicks);
			else {
				if (this.activity.getTableManager().getNetClient() != null) {
					this.activity.getTableManager().getNetClient()
							.sendPing();
				}
				this.recordTicks = 15;
			}
			// Once 60 ticks pass without resetIdle, every further tick calls exit(4) until the
			// count is reset.
			if (this.idleTicks < 60)
				this.idleTicks = (1 + this.idleTicks);
			else {
				// idle for too long
				this.activity.exit(4);
			}
		}
	}

	public final void resetIdle() {
		this.idleTicks = 0;
	}
}
