package cn.solvario.sdk;

import android.content.DialogInterface;

/**
 * Declining the Tenpay service install ends the paying state and closes the progress dialog.
 */
class TenpayInstallCancelListener implements DialogInterface.OnCancelListener {

	final ChargeActivity activity;

	TenpayInstallCancelListener(ChargeActivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		activity.chargeActive = false;
		activity.dismissDialog();
	}
}
