/*
 * Retry action of the SMS fast-pay dialog. When the controller's mobile-number check passes, it
 * shows loading and restarts the controller; otherwise it does nothing.
 */
package com.zallator.sdk.pay;

import android.view.View;
import android.view.View.OnClickListener;

class SmsRetryClickListener implements OnClickListener {
	final PayActivity activity;
	SmsRetryClickListener(PayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(activity.mSmsPayView.checkMobileInput()){
			activity.mSmsPayView.showLoading();
			activity.mSmsPayView.reset();
		}
	}
};
