package com.fenberix.live.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.fenberix.live.sdk.FenberixLiveSdk;

/**
 * STAND-IN (the live SDK's loaded part, like FenberixLiveSdk): what FenberixReceiver loads by name and hands each
 * call broadcast. A call going out or coming in closes the room's audio and video; its end opens them again.
 */
public class FenberixReceiverImpl {

	public void onReceive(BroadcastReceiver receiver, Context context, Intent intent) {
		FenberixLiveSdk live = FenberixLiveSdk.running;
		if (live == null) {
			return;
		}
		if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
			live.deviceEvent(false, true);
		} else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
			int state = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState();
			live.deviceEvent(false, state != TelephonyManager.CALL_STATE_IDLE);
		}
	}
}
