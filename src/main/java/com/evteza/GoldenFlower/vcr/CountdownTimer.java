/*
 * Sends heartbeats and counts ticks. start sends one heartbeat at once, and each tick after that
 * counts seconds down from 15, sending another heartbeat when they run out. Once 60 ticks pass
 * without a reset, every tick asks the activity for state 4.
 */
package com.evteza.GoldenFlower.vcr;

/**
 * 倒计时
 * 
 * @see com.evteza.GoldenFlower.vcr.VcrLogic
 * 
 */
public final class CountdownTimer {
	
	private VCRActivity activity;
	
	private boolean running;
	
	private int ticks;
	
	private int seconds;

	public CountdownTimer(VCRActivity activity) {
		this.running = false;
		this.activity = activity;
	}

	public void start() {
		if (!running) {
			this.running = true;
			activity.getLogic().getConnection().sendHeartbeat();
			ticks = 0;
			seconds = 15;
		}
	}

	public void tick() {
		if (!running) {
			return;
		}
		// Counting 15 down to 0 takes 15 ticks, so the 16th tick sends the heartbeat: one every 16
		// ticks.
		if (seconds > 0) {
			--seconds;
		} else {
			if (activity.getLogic().getConnection() != null) {
				activity.getLogic().getConnection().sendHeartbeat();
			}
			seconds = 15;
		}
		// ticks reaches 60 over the first 60 ticks after start or reset; from the 61st on, every
		// tick calls changeState(4) until reset zeroes it.
		if (ticks < 60) {
			++ticks;
		} else {
			activity.changeState(4);
		}
	}

	public void reset() {
		ticks = 0;
	}
}
