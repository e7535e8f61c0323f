/*
 * Receives the result of the SDK re-initialization started in PayActivity.onCreate. Code 0 starts
 * a fresh PayListTask to load channels, and any other code ends the payment with OTHER.
 */
package com.zallator.sdk.pay;

import com.zallator.sdk.InitSdkCallback;

import org.json.JSONObject;

class InitCallback implements InitSdkCallback{
	final PayActivity activity;
	InitCallback(PayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void callback(int code, String message, JSONObject userInfo) {
		if(code == 0){
			activity.payListTask = new PayListTask(activity);
			activity.payListTask.start();
		} else {
			activity.payFailedEnd(PayFailReason.OTHER);
		}
	}
	
}
