/*
 * On cancel, clears chargeActive and resets callbackInfo.money to 0, but leaves ChargeActivity
 * open, unlike ChargeCancelFinishListener.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class ChargeCancelResetListener implements DialogInterface.OnCancelListener {

	final ChargeActivity activity;

	ChargeCancelResetListener(ChargeActivity activity) {
		super();
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialoginterface) {
		activity.chargeActive = false;
		activity.callbackInfo.money = 0;
	}
}
