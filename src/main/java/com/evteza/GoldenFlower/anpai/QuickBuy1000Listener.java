/*
 * Handles the 1000-gem quick-buy image in ChargeDialog after logging an analytics event. When the
 * player has fewer than 1000 gems, the shortfall goes through getSuitableAmounts and the activity
 * shows an SMS charge prompt quoting that amount. Otherwise it requests coin package 3 and hides
 * the wait dialog.
 */
package com.evteza.GoldenFlower.anpai;

import android.view.View;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;

final class QuickBuy1000Listener implements View.OnClickListener {
	
	final ChargeDialog dialog;
	
	QuickBuy1000Listener(ChargeDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		DCEvent.onEvent("暗牌对决_快速购买_1000");
		int myGemCount = GameApplication.getInstance().getGemCount();
		if(myGemCount < 1000) {
			int needGemCount = (int)GoldenFUtils.getSuitableAmounts(1000 - myGemCount);
			dialog.activity.showChargeDialog("购买该金币需要" + 1000 + "枚宝石，您的宝石不足，您将通过短信方式获得"
					+ needGemCount + "枚宝石用于购买，1元=1宝石, (" + needGemCount
									+ "元/条，不含通讯费)如有问题，请拨打投诉电话：000-00000000, 取消不扣费，确认购买?", needGemCount);
		} else {
			dialog.activity.getTable().getNetHandler().sendBuyCoin(3);
			dialog.activity.hideWaitDialog();
		}
	}

}
