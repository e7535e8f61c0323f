/*
 * On a back-key cancel of the charge dialog, clears chargeActive, cancels the dialog and finishes
 * ChargeActivity, closing the whole charge page.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

/**
 * 返回键取消页面
 */

class ChargeCancelFinishListener implements DialogInterface.OnCancelListener {

	final ChargeActivity activity;

	ChargeCancelFinishListener(ChargeActivity activity) {
		super();
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialoginterface) {
		activity.chargeActive = false;
		dialoginterface.cancel();
		activity.finish();
	}
}
