/*
 * Click handler for the fast-pay dialog's cancel action. It cancels that dialog, then runs the
 * activity's back handling, which reports failure and closes the screen.
 */
package com.zallator.sdk.pay;

import android.view.View;
import android.view.View.OnClickListener;

class FastPayCancelListener implements OnClickListener{

	final PayActivity activity;
	FastPayCancelListener(PayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.fastPayDialog.cancelFastDialog();
		activity.onBackPressed();
	}
}
