package cn.solvario.sdk;

import android.content.DialogInterface;

/**
 * Cancelling the code request enables the page's send button again.
 */
class UnbindCodeCancelListener implements DialogInterface.OnCancelListener {

	final BindMobilePhoneActivity activity;

	UnbindCodeCancelListener(BindMobilePhoneActivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		activity.currentPage.setButtonEnabled(true);
	}
}
