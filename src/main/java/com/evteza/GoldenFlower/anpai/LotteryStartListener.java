/*
 * Runs when the side panel's opening animation ends. It opens the lottery board through the
 * manager held by the button listener.
 */
package com.evteza.GoldenFlower.anpai;

final class LotteryStartListener implements AnimationCallback {
   final LotteryButtonListener listener;

   LotteryStartListener(LotteryButtonListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onFinish() {
      this.listener.manager.start();
   }
}
