/*
 * Close-button handler for the finish-flag constructor. It runs CloseClickListener's
 * cancel-if-showing step first, then finishes the activity when the flag is set, even if the
 * dialog was already closed.
 */
package com.zallator.sdk.pay.common.views;

import android.app.Activity;
import android.view.View;

class FinishClickListener extends CloseClickListener {
	final FastPayDialog dialog;
	final boolean finishActivity;
	final Activity activity;

	FinishClickListener(final FastPayDialog dialog, boolean mfinishActivity,
			Activity activity) {
		super(dialog);
		this.dialog = dialog;
		this.finishActivity = mfinishActivity;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (finishActivity) {
			activity.finish();
		}
	}
};
