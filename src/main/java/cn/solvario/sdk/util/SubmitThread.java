/*
 * Calls ApiClient.getUserInfo with the given OperateType on a new thread and sends the Result to
 * handler as message what; SmsHelper.submitOrder creates and starts it. All fields are final and
 * set in the constructor, so each run posts one message.
 */
package cn.solvario.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.model.Result;

final class SubmitThread extends Thread {
	final Context context;
	final OperateType request;
	final Handler handler;
	final int what;

	SubmitThread(Context context, OperateType info, Handler handler, int what) {
		this.context = context;
		this.request = info;
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void run() {
		Result o = ApiClient.getInstance(context).getUserInfo(request);
		// The message is obtained after the network call, so if getUserInfo throws, nothing is
		// sent.
		Message m = handler.obtainMessage(what);
		m.obj = o;
		m.sendToTarget();
	}
}
