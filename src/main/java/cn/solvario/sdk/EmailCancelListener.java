package cn.solvario.sdk;

import android.content.DialogInterface;

/**
 * Cancelling the code request enables the page's send button again.
 */
class EmailCancelListener implements DialogInterface.OnCancelListener {

	final BindMobilePhoneActivity activity;

	EmailCancelListener(BindMobilePhoneActivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		activity.verifyPhonePage.setButtonEnabled(true);
	}
}
