/*
 * Handles the first purchase option, priced at 1 gem. Each click first reports its DCEvent event.
 * In a high room it only shows a toast, and with fewer than 1 gem it calls dispatchTouch with the
 * shortfall and the price. Otherwise it sends buy code 4 and dismisses the wait dialog.
 */
package com.evteza.GoldenFlower.game;

import android.view.View;
import android.widget.Toast;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.com.GameApplication;

final class ChargeOption1ClickListener implements View.OnClickListener {
	final ChargeDialog dialog;

	ChargeOption1ClickListener(ChargeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		DCEvent.onEvent("普通场_快速购买_1");
		int gems = GameApplication.getInstance().getGems();
		if (dialog.activity.isHighRoom()) {
			Toast.makeText(dialog.activity, "比赛中不能用宝石兑换金币的哟...", Toast.LENGTH_SHORT).show();
		} else if (gems < 1) {
			dialog.activity.dispatchTouch(1, 1 - gems, 1);
		} else {
			dialog.activity.getGameTable().getSeatRules().sendBuy(4);
			dialog.activity.dismissWaitDialog();
		}
	}
}
