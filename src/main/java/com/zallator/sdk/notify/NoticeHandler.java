/*
 * Handles a notice request result on the handler's thread: when its code is 0, it reschedules the
 * alarm with the returned interval and posts each notice whose push flag is 1.
 */
package com.zallator.sdk.notify;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

class NoticeHandler extends Handler {

	final NetworkReceiver receiver;
	final Context context;

	NoticeHandler(NetworkReceiver receiver, Context ctx) {
		this.receiver = receiver;
		this.context = ctx;
	}

	@Override
	public void handleMessage(Message msg) {
		NoticeResp resp;
		NoticeResult result = (NoticeResult) msg.obj;
		if (null != result && 0 == result.code) {
			if (null == result.data) {
				return;
			}

			resp = result.data;

			NoticeInfo infoList[] = resp.notices;

			NetworkReceiver.scheduleAlarm(context, resp.intervalMinutes);

			if (null != infoList) {
				for (NoticeInfo i : infoList) {
					if (i.getPushFlag() != 1) {
						continue;
					}

					// The notice type goes in as showNotification's type, and the notice id
					// becomes the notification id.
					int id = i.getType();
					String title = i.getTitle();
					String message = i.getContent();
					String upUrl = i.getUpUrl();

					NetworkReceiver.showNotification(context, id, i.getNoticeId(),
							"ic_launcher", title, upUrl, message);
				}
			}
		}
	}
}
