/*
 * Runs ApiClient's charge call off the caller's thread and posts the Result to handler as message
 * what. With no constructor, the caller must set context, request, handler and what before
 * start().
 */
package cn.solvario.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.model.Result;

final class QueryThread extends Thread {
	Context context;
	ChargeRequest request;
	Handler handler;
	int what;

	@Override
	public void run() {
		Result o = ApiClient.getInstance(context).charge(request);
		Message m = handler.obtainMessage(what);
		m.obj = o;
		m.sendToTarget();
	}
}
