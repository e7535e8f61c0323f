/*
 * Handles a tap on the first tile of ChargeDialog, priced at 5 gems. With enough gems it sends buy
 * request 1 through the table's net client; otherwise it opens an SMS charge prompt for the
 * shortfall.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.view.View;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;

// 购买五元筹码
final class BuyFiveListener implements View.OnClickListener
{
	final ChargeDialog dialog;

	BuyFiveListener(ChargeDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		DCEvent.onEvent("万人水果_快速购买_5");
		int money = GameApplication.getInstance().getGemCount();
		if (money < 5)
		{
			// With 3 gems the shortfall 2 is passed in. The int result is shown twice in the
			// prompt text and is also handed to showChargeDialog as the amount.
			int amounts = (int) GoldenFUtils.getSuitableAmounts(5-money);
			dialog.activity.showChargeDialog("购买该金币需要" + 5 + "枚宝石，您的宝石不足，您将通过短信方式获得" + amounts
					+ "枚宝石用于购买，1元=1宝石, (" + amounts + "元/条，不含通讯费)" + "如有问题，请拨打投诉电话：000-00000000, 取消不扣费，确认购买?", amounts);
		}
		else
		{
			dialog.activity.getTableManager().getNetClient().sendBuyCoin(1);

			dialog.activity.hideExitDialog();
		}
	}
}
