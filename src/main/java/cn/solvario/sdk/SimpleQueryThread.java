package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.util.ApiClient;

/**
 * 简单计费
 */
class SimpleQueryThread extends Thread{
	
    final ChargeActivity activity;
    
	private int what;
	private ChargeRequest request;
	private Handler handler;
	
	public SimpleQueryThread(final ChargeActivity activity,int what,ChargeRequest request,Handler handler){
	    this.activity = activity;
		this.what = what;
		this.request = request;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = what;
		message.obj = ApiClient.getInstance(activity).charge(request);
		handler.sendMessage(message);
	}
	
}
