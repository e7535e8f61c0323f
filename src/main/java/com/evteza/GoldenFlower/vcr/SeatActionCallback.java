/*
 * Callback given to a seat's chip animation. When it runs, it moves that seat into phase 3, the
 * timed result display.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.game.Callback;

final class SeatActionCallback implements Callback {
   final SeatView seat;

   SeatActionCallback(SeatView seat) {
      this.seat = seat;
   }

   public final void execute() {
      this.seat.setPhase(3);
   }
}
