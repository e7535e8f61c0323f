/*
 * Confirms the pending-charge dialog by cancelling it, reporting result 0 with a message when the
 * activity is a ChargeActivity, and then finishing that activity in every case.
 */
package cn.solvario.ui;

import android.view.View;

import cn.solvario.sdk.ChargeActivity;

class ConfirmClickListener implements View.OnClickListener {
	final ChargePendingDialog dialog;

	ConfirmClickListener(ChargePendingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		// Other activity types get no result call but are still finished below.
		if (dialog.activity instanceof ChargeActivity) {
			((ChargeActivity) dialog.activity).setPaymentResult(0, "用户有充值行为");
		}
		dialog.activity.finish();
	}
}
