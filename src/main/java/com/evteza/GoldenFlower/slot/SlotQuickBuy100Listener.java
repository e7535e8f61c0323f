/*
 * Buys 100 gold with gems when its quick-buy image is clicked. If gems fall short, it shows a
 * charge dialog for a top-up; otherwise it sends a gem-to-gold exchange whose result goes to the
 * spin status listener.
 */
package com.evteza.GoldenFlower.slot;

import android.view.View;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.c.a.MallRequests;

final class SlotQuickBuy100Listener implements View.OnClickListener {
	final SlotChargeDialog dialog;

	SlotQuickBuy100Listener(SlotChargeDialog chargeDialog) {
		this.dialog = chargeDialog;
	}

	@Override
	public final void onClick(View v) {
		DCEvent.onEvent("老虎机_快速购买_100");
		int curGold = 100;
		int required = GameApplication.getInstance().getGems();
		// required actually holds the gems owned; for example, 30 gems gives a shortfall of 70,
		// which is passed to getSuitableAmounts for the top-up amount.
		if(required < curGold) {
			int credit = (int) GoldenFUtils.getSuitableAmounts(curGold - required);
			this.dialog.activity.showChargeDialog("购买该金币需要" + curGold + "枚宝石，您的宝石不足，您将通过短信方式获得" + credit + "枚宝石用于购买，1元=1宝石, (" + credit + "元/条，不含通讯费)如有问题，请拨打投诉电话：000-00000000, 取消不扣费，确认购买?", credit);
		} else {
			MallRequests.getInstance();
			MallRequests.gemGoldExchange(curGold, true, this.dialog.activity.getSlotController().getSpinStatus().getListener());
		}

	}
}
