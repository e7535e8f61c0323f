/*
 * Handles the third purchase option, priced at 15 gems, after reporting its DCEvent event. In a
 * high room it only shows a toast. With too few gems it passes the shortfall, e.g. 3 gems gives
 * dispatchTouch(1, 12, 15). Otherwise it sends buy code 6 and dismisses the wait dialog.
 */
package com.evteza.GoldenFlower.game;

import android.view.View;
import android.widget.Toast;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.com.GameApplication;

final class ChargeOption3ClickListener implements View.OnClickListener {
	final ChargeDialog dialog;

	ChargeOption3ClickListener(ChargeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		DCEvent.onEvent("普通场_快速购买_15");
		int gems = GameApplication.getInstance().getGems();
		if (dialog.activity.isHighRoom()) {
			Toast.makeText(dialog.activity, "比赛中不能用宝石兑换金币的哟...", Toast.LENGTH_SHORT).show();
		}
		else if (gems < 15) {
			dialog.activity.dispatchTouch(1, 15 - gems, 15);
		} else {
			dialog.activity.getGameTable().getSeatRules().sendBuy(6);
			dialog.activity.dismissWaitDialog();
		}
	}
}
