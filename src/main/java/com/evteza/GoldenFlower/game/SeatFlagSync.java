/*
 * Callback for the overlay started in updateCards; when called it copies every pendingReveal flag
 * into revealed, which draw reads.
 */
package com.evteza.GoldenFlower.game;

/**
 * <strong>SeatFlagSync</strong>是类. <p>可以创建<code>SeatFlagSync</code>类的实例.</p> 
 * <p>用于处理旗帜的同步</p>
 */

final class SeatFlagSync implements Callback {
	final Seat seat;

	SeatFlagSync(Seat seat) {
		this.seat = seat;
	}

	@Override
	public final void execute() {
		for (int idx = 0; idx < 3; idx++)
			seat.revealed[idx] = seat.pendingReveal[idx];
	}
}
