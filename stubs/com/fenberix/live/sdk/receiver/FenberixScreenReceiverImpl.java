package com.fenberix.live.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenberix.live.sdk.FenberixLiveSdk;

/**
 * STAND-IN (the live SDK's loaded part, like FenberixLiveSdk): what FenberixScreenReceiver loads by name and hands
 * each broadcast. The screen going off closes the room's audio and video, when the app has set
 * setScreenOffCloseAudioVideo.
 */
public class FenberixScreenReceiverImpl {

	public void onReceive(BroadcastReceiver receiver, Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && FenberixLiveSdk.running != null) {
			FenberixLiveSdk.running.deviceEvent(true, true);
		}
	}
}
