package cn.solvario.sdk;

import android.content.DialogInterface;

/**
 * Cancelling the code request enables the page's send button again.
 */
class ChangeCancelListener implements DialogInterface.OnCancelListener {

	final BindMobilePhoneActivity activity;

	ChangeCancelListener(BindMobilePhoneActivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		activity.setPasswordPage.setButtonEnabled(true);
	}
}
