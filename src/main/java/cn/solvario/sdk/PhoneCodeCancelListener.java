package cn.solvario.sdk;

import android.content.DialogInterface;

/**
 * Cancelling the code request enables the page's send button again.
 */
class PhoneCodeCancelListener implements DialogInterface.OnCancelListener {

	final BindMobilePhoneActivity activity;

	PhoneCodeCancelListener(BindMobilePhoneActivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		activity.currentPage.setButtonEnabled(true);
	}
}
