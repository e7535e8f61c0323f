/*
 * Click handler for the 5-gem quick purchase. It logs an event and reads the gem balance. If the
 * balance covers the price it buys payment item 1 and closes the dialog; otherwise it prompts for
 * an SMS top-up of the gems still missing.
 */
package com.evteza.GoldenFlower.vcr;

import android.view.View;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;

final class QuickCharge5Listener implements View.OnClickListener {
   final ChargeDialog dialog;

   QuickCharge5Listener(ChargeDialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      DCEvent.onEvent("视频场_快速购买_5");
      int gems = GameApplication.getInstance().getGems();
      int price = 5;
      int amount;
      if(gems < price) {
         // With 2 gems the shortfall is 3, which getSuitableAmounts turns into the amount quoted
         // in the prompt.
         amount = (int)GoldenFUtils.getSuitableAmounts(price - gems);
         this.dialog.activity.showPrompt("购买该金币需要" + 5 + "枚宝石，您的宝石不足，您将通过短信方式获得" + amount + "枚宝石用于购买，1元=1宝石, (" + amount + "元/条，不含通讯费)" + "如有问题，请拨打投诉电话：000-00000000" + ", " + "取消不扣费，" + "确认购买?", amount);
      } else {
         this.dialog.activity.getGame().getPayment().purchase(1);
         this.dialog.activity.dismissChargeDialog();
      }

   }
}
