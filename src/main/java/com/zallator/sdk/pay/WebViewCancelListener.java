/*
 * Handles cancellation of WebViewActivity's loading dialog. It sends fail under the caller's
 * message code only when a handler is set, expected results are on and the result mode is 2. It
 * always finishes the activity without running onBackPressed, so other modes send no message.
 */
package com.zallator.sdk.pay;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Message;

class WebViewCancelListener implements OnCancelListener{
	final WebViewActivity activity;
	WebViewCancelListener(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		// cancelling the loading dialog reports "fail" in result mode 2
		if(WebViewActivity.messageHandler != null &&
				WebViewActivity.hasExpectedResults &&
				2 == WebViewActivity.resultMode){
			Message message = WebViewActivity.messageHandler.obtainMessage();
			message.what = WebViewActivity.messageWhat;
			message.obj = "fail";
			WebViewActivity.messageHandler.sendMessage(message);
		}
		activity.finish();		
	}
}
