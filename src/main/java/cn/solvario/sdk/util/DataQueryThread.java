/*
 * Fetches a charge order through ApiClient on its own thread and delivers the raw response string
 * to handler as message what, with obj holding the string. The message is handled on the handler's
 * looper thread.
 */
package cn.solvario.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.model.ChargeData;
import cn.solvario.sdk.model.ChargeRequest;

class DataQueryThread extends Thread {
	Context context;
	ChargeRequest request;
	Handler handler;
	int what;
	ChargeData params = null;

	DataQueryThread(Context context, ChargeRequest request,ChargeData params, Handler handler, int what) {
		this.context = context;
		this.request = request;
		this.handler = handler;
		this.what = what;
		this.params = params;
	}

	@Override
	public void run() {
		ApiClient ap = ApiClient.getInstance(context);
		// The message is only sent after getChargeOrder returns.
		Message m = handler.obtainMessage(what);
		String data = ap.getChargeOrder(request, params);
		Logger.d("获取的数据 result -> "+data);

		m.obj = data;
		m.sendToTarget();
	}
}
