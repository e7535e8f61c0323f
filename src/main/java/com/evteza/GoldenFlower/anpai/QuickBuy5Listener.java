/*
 * Handles the 5-gem quick-buy image in ChargeDialog after logging an analytics event. With fewer
 * than 5 gems, for example 2, the shortfall of 3 goes through getSuitableAmounts and the result is
 * quoted in an SMS charge prompt. Otherwise it requests coin package 1 and hides the wait dialog.
 */
package com.evteza.GoldenFlower.anpai;

import android.view.View;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;

final class QuickBuy5Listener implements View.OnClickListener{
		
		final ChargeDialog dialog;
		
		QuickBuy5Listener(ChargeDialog dialog) {
			this.dialog = dialog;
		}
		@Override
		public final void onClick(View v) {
			DCEvent.onEvent("暗牌对决_快速购买_5");
			int myGemCount = GameApplication.getInstance().getGemCount();
			if(myGemCount < 5) {
				int needGemCount = (int)GoldenFUtils.getSuitableAmounts(5 - myGemCount);
				dialog.activity.showChargeDialog("购买该金币需要" + 5 + "枚宝石，您的宝石不足，您将通过短信方式获得"
						+ needGemCount + "枚宝石用于购买，1元=1宝石, (" + needGemCount
						+ "元/条，不含通讯费)如有问题，请拨打投诉电话：000-00000000, 取消不扣费，确认购买?", needGemCount);
			} else {
				dialog.activity.getTable().getNetHandler().sendBuyCoin(1);
				dialog.activity.hideWaitDialog();
			}
		}
	}
