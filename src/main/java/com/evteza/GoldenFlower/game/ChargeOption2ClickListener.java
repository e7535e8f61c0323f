/*
 * Handles the second purchase option, priced at 5 gems, after reporting its DCEvent event. In a
 * high room it only shows a toast. With too few gems it passes the shortfall, e.g. 2 gems gives
 * dispatchTouch(1, 3, 5). Otherwise it sends buy code 5.
 */
package com.evteza.GoldenFlower.game;

import android.view.View;
import android.widget.Toast;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.com.GameApplication;

final class ChargeOption2ClickListener implements View.OnClickListener {
	final ChargeDialog dialog;

	ChargeOption2ClickListener(ChargeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		DCEvent.onEvent("普通场_快速购买_5");
		int gems = GameApplication.getInstance().getGems();
		if (dialog.activity.isHighRoom()) {
			Toast.makeText(dialog.activity, "比赛中不能用宝石兑换金币的哟...", Toast.LENGTH_SHORT).show();
		} else if (gems < 5) {
			dialog.activity.dispatchTouch(1, 5 - gems, 5);
		} else {
			dialog.activity.getGameTable().getSeatRules().sendBuy(5);
			dialog.activity.dismissWaitDialog();
		}
	}
}
