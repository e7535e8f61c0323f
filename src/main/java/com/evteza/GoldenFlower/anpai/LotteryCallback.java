/*
 * Stops the add-bet button's blinking when a press lands inside the lottery board's touch region.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.game.ClickCallback;

final class LotteryCallback implements ClickCallback {
   final LotteryManager manager;

   LotteryCallback(LotteryManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onPressed() {
      this.manager.betMenu.stop();
   }
}
