/*
 * Confirm-button handler for FastPayDialog's finish-flag constructor. It closes the dialog through
 * cancelFastDialog, which also clears the static current-dialog reference, then finishes the
 * activity when the flag is set.
 */
package com.zallator.sdk.pay.common.views;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
	final FastPayDialog dialog;
	final boolean finishActivity;
	final Activity activity;

	CancelClickListener(final FastPayDialog dialog, boolean finishActivity,
			Activity activity) {
		this.dialog = dialog;
		this.finishActivity = finishActivity;
		this.activity = activity;
	}

	public void onClick(View view) {
		dialog.cancelFastDialog();
		if (finishActivity) {
			activity.finish();
		}
	}
}
