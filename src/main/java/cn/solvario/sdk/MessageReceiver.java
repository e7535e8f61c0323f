package cn.solvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the chat socket's broadcasts ("cn.solvario.sdk.im.msg") of this app to the chat screen;
 * the periodic alarm ("cn.solvario.sdk.im.alarm") reconnects when the socket is gone.
 */
class MessageReceiver extends BroadcastReceiver {

	final ServiceSystemActivity activity;

	MessageReceiver(ServiceSystemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!activity.packageName.equals(intent.getStringExtra("packageName"))) {
			return;
		}
		if ("cn.solvario.sdk.im.msg".equals(intent.getAction())) {
			activity.handleBroadcast(intent);
		} else if ("cn.solvario.sdk.im.alarm".equals(intent.getAction())) {
			if (!activity.connecting && !activity.inBackground
					&& (activity.protocol == null || !activity.protocol.isConnected())) {
				activity.requestServerInfo();
			}
		}
	}
}
