/*
 * Closes the lottery board when its close button is clicked. close ignores the call unless the
 * board is enabled and shown.
 */
package com.evteza.GoldenFlower.anpai;

final class CloseListener implements ClickCallback {
   final LotteryManager manager;

   CloseListener(LotteryManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onClick() {
      this.manager.close();
   }
}
