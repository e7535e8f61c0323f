/*
 * Handles the two message codes the push code posts to the service's Handler. Code 1 broadcasts a
 * shutdown action to PushReceiver. Code 2 builds a notification from the bundle that
 * PushService.handleResponse fills. Any other code is left unhandled by returning false.
 */
package com.evteza.utils.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kldyj.dz.R;

final class PushMessageHandler implements Handler.Callback {
	final PushService service;
	
	PushMessageHandler(PushService service) {
		this.service = service;
	}
	
	@Override
	public final boolean handleMessage(Message msg) {
		boolean result = false;
		
		// Message 1 comes from a zero user id, a non-200 reply or a request error.
		if (msg.what == 1) {
			Intent intent = new Intent(this.service, PushReceiver.class);
			intent.setAction("com.dz.zjh.conn.shutdown.service");
			this.service.sendBroadcast(intent);
			result = true;
		} else if (msg.what == 2) {
			Bundle bundle = msg.getData();
			String notificationMsg = bundle
					.getString("notificationMsg");
			String eventInfoTitle = bundle.getString("eventInfoTitle");
			String eventInfoContent = bundle
					.getString("eventInfoContent");
			String eventUrl = bundle
					.getString("url");
			// Type 0 opens the app's launch activity and type 1 opens the url in a browser.
			int infoType = bundle.getInt("type");

			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) this.service
					.getSystemService(ns);

			int icon = R.drawable.ic_launcher;
			CharSequence tickerText = notificationMsg;
			long when = System.currentTimeMillis();

			Notification nf = new Notification(icon, tickerText, when);
			// Auto-cancel removes the notification once the user taps it.
			nf.flags = Notification.FLAG_AUTO_CANCEL;

			Intent appIntent = null;
			if (infoType == 0) {
				// 打开app主页
				appIntent = this.service.getPackageManager()
						.getLaunchIntentForPackage(this.service.getPackageName());
				// CLEAR_TOP brings an existing launch activity forward instead of stacking a new
				// one.
				appIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			} else if (infoType == 1) {
				// 打开浏览器
				appIntent = new Intent(Intent.ACTION_VIEW);
				appIntent.addCategory(Intent.CATEGORY_BROWSABLE);
				Uri content_url = Uri.parse(eventUrl);
				appIntent.setData(content_url);
			}

			// The app_name resource id serves as both the request code and the notify id, together
			// with FLAG_UPDATE_CURRENT. So each new message replaces the earlier pending intent
			// and the shown notification rather than adding another.
			PendingIntent contentIntent = PendingIntent.getActivity(
					this.service, R.string.app_name, appIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			nf.setLatestEventInfo(this.service, eventInfoTitle, eventInfoContent,
					contentIntent);

			mNotificationManager.notify(R.string.app_name, nf);
			result = true;
		}
		
		return result;
	}

}
