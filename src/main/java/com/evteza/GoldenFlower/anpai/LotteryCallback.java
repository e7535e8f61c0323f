package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.game.RegionListener;

/**
 * Stops the add button blink on any tap inside the board region.
 */
final class LotteryCallback implements RegionListener {
   final LotteryManager manager;

   LotteryCallback(LotteryManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onRegionClick() {
      this.manager.betMenu.stop();
   }
}
