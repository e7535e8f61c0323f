/*
 * Shows a short toast for PayActivity. showToastMsg posts it with runOnUiThread so that callers
 * off the main thread can use it.
 */
package com.zallator.sdk.pay;

import android.widget.Toast;

class ToastRunnable implements Runnable{
	final String	msg;
	final PayActivity activity;
	ToastRunnable(PayActivity activity,String mgs) {
		this.activity = activity;
		this.msg = mgs;
	}
	
	@Override
	public void run() {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
