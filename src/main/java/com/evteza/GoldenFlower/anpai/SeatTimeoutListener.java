/*
 * Callback handed to a seat's FlyAnimation; when it fires, the seat moves to state 3, its result
 * phase.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.game.Callback;

final class SeatTimeoutListener implements Callback {
	
	final PokerSeat seat;
	
	SeatTimeoutListener(PokerSeat seat) {
		this.seat = seat;
	}
	
	@Override
	public final void execute() {
		seat.setState(3);
	}

}
