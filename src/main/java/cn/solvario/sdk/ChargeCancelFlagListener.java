/*
 * OnCancelListener that only sets ChargeActivity.pending to true when the dialog is cancelled,
 * leaving every other field unchanged.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class ChargeCancelFlagListener implements DialogInterface.OnCancelListener {

	final ChargeActivity activity;

	ChargeCancelFlagListener(ChargeActivity activity) {
		super();
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialoginterface) {
		activity.pending = true;
	}
}
