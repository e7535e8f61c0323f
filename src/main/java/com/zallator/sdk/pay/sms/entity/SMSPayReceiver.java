package com.zallator.sdk.pay.sms.entity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallator.sdk.pay.flow.SmsPayController;

/**
 * Receives the "&lt;package&gt;.action_sms_trigger" broadcast that the pay SMS's sent-intent fires,
 * and hands the outcome to the SMS flow that sent it.
 */
public class SMSPayReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SmsPayController controller = SmsPayController.current;
		if (controller != null) {
			controller.onSmsSent(getResultCode() == Activity.RESULT_OK);
		}
	}
}
