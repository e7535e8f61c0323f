package com.fenberix.live.sdk.interfaces.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Keeps the bound live user's process up while the app is in the background. */
public class VioceService extends Service {

	String fenberixId;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			fenberixId = String.valueOf(intent.getSerializableExtra("fenberixId"));
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
