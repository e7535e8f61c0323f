package com.evteza.utils.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the push check on the lobby's alarm (and after boot) and stops the service when it asks
 * to be shut down.
 */
public class PushReceiver extends BroadcastReceiver {
	static final String ACTION_ALARM = "com.dz.zjh.conn.alarm.action";
	static final String ACTION_SHUTDOWN = "com.dz.zjh.conn.shutdown.service";

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(context, PushService.class);
		if (ACTION_SHUTDOWN.equals(intent.getAction())) {
			context.stopService(service);
		} else {
			context.startService(service);
		}
	}
}
