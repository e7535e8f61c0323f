/*
 * When the seat's animator calls it, starts a kind-6 animation from that seat to the targetSeat
 * that playAnimation stored.
 */
package com.evteza.GoldenFlower.game;

/**
 * <strong>SeatAnimationCallback</strong>是种类. <p>可以创建<code>SeatAnimationCallback</code>类的实例.</p> 
 * <p>处理动画的回调.</p>
 */

final class SeatAnimationCallback implements Callback {

	final Seat seat;

	SeatAnimationCallback(Seat seat) {
		this.seat = seat;
	}

	@Override
	public final void execute() {
		seat.animator.start(seat.seatIndex, seat.targetSeat, 6, null);
	}
}
