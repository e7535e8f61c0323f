/*
 * Handles a press on the lottery add-bet button. It restarts the button's blink timer and checks
 * the player's coins, and only then sends a bet request through the table's network handler.
 */
package com.evteza.GoldenFlower.anpai;

import android.widget.Toast;

import com.evteza.GoldenFlower.com.GameApplication;

final class AddBetListener implements ClickCallback {
   final LotteryManager manager;

   AddBetListener(LotteryManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onClick() {
      this.manager.betMenu.start();
      // Two limits apply. The coins must be strictly above minCoins, and the coins left after the
      // room's own requirement must still be at least minCoins. For example, with minCoins 1000
      // and 5000 coins, a room needing 4500 leaves 500, so the first toast is shown.
      if(GameApplication.getInstance().getCoins() > this.manager.minCoins) {
         if(GameApplication.getInstance().getCoins() - this.manager.activity.getRoom().getCoins() >= this.manager.minCoins) {
            this.manager.activity.getTable().getNetHandler().sendLotteryBet();
            this.manager.setAddButtonEnabled(true);
            this.manager.activity.getDealPanel().play(53);
         } else {
            // A duration of 0 is the short toast length.
            Toast.makeText(this.manager.activity, "您的金币将不能继续游戏了，请赢取更多金币后再投注吧^_^", 0).show();
         }
      } else {
         Toast.makeText(this.manager.activity, "可用资产达到" + this.manager.minCoins + "才可以投注哦，请赢取更多金币后再来吧^_^", 0).show();
      }
   }
}
