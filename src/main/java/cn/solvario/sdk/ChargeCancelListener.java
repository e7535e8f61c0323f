package cn.solvario.sdk;

import android.content.DialogInterface;

/**
 * Cancelling the channel-list loading marks the charge cancelled and closes the page.
 */
class ChargeCancelListener implements DialogInterface.OnCancelListener {

	final ChargeActivity activity;

	ChargeCancelListener(ChargeActivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		activity.pending = true;
		activity.finish();
	}
}
