/*
 * Handles the lottery icon. When the lottery is initialized and has a mode, it slides the side
 * panel open and opens the board once the slide ends. Otherwise it posts message 25 to the UI
 * handler. Nothing happens while the lottery is disabled.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.c.Logger2;

final class LotteryButtonListener implements ClickCallback {
   final LotteryManager manager;

   LotteryButtonListener(LotteryManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onClick() {
      Logger2.info("Lottery", "-- 点击彩票按钮");
      if(this.manager.enabled) {
         if(this.manager.initialized && this.manager.mode != 0) {
            // A click that arrives while the side panel is still animating is ignored.
            if(!this.manager.activity.getTable().getSidePanel().isRunning()) {
               this.manager.activity.getTable().getSidePanel().start(true, new LotteryStartListener(this));
            }
         } else {
            this.manager.activity.getUiHandler().sendEmptyMessage(25);
         }

      }
   }
}
