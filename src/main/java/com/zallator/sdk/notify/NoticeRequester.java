package com.zallator.sdk.notify;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zallator.sdk.account.ApiClient;

/**
 * Fetches the notice list (r=62) off the main thread and posts the NoticeResult to the handler.
 */
class NoticeRequester extends Thread {
	private final Context context;
	private final Handler handler;
	private final int what;

	NoticeRequester(Context context, Handler handler, int what) {
		this.context = context;
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void run() {
		NoticeResult result = ApiClient.getInstance(context).requestNoticeList();
		Message msg = handler.obtainMessage(what, result);
		handler.sendMessage(msg);
	}
}
