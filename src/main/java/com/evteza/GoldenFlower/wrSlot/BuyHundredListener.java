/*
 * Same flow as the 5-gem tile, for the second tile at 100 gems. Enough gems sends buy request 2
 * and hides the exit dialog; otherwise an SMS prompt for the shortfall is shown.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.view.View;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;

// 购买100元筹码
final class BuyHundredListener implements View.OnClickListener
{
	final ChargeDialog dialog;

	BuyHundredListener(ChargeDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		DCEvent.onEvent("万人水果_快速购买_100");
		int money = GameApplication.getInstance().getGemCount();
		// A balance of exactly 100 takes the buy branch, while 99 gives a shortfall of 1.
		if (money < 100)
		{
			int amounts = (int) GoldenFUtils.getSuitableAmounts(100-money);
			dialog.activity.showChargeDialog("购买该金币需要" + 100 + "枚宝石，您的宝石不足，您将通过短信方式获得" + amounts
					+ "枚宝石用于购买，1元=1宝石, (" + amounts + "元/条，不含通讯费)" + "如有问题，请拨打投诉电话：000-00000000, 取消不扣费，确认购买?", amounts);
		}
		else
		{
			dialog.activity.getTableManager().getNetClient().sendBuyCoin(2);

			dialog.activity.hideExitDialog();
		}
	}
}
