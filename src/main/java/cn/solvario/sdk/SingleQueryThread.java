package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.model.RoleInfo;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.SmsHelper;

/**
 * 支付线程
 */
class SingleQueryThread extends Thread{
	
    final ChargeActivity activity;
    
	private RoleInfo data;
	private int what;
	private Handler handler;
	
	public SingleQueryThread(final ChargeActivity activity,int what,RoleInfo data,Handler handler){
	    super();
	    this.activity = activity;
		this.what = what;
		this.data = data;
		this.handler = handler;
		SmsHelper.showProgressDialog(activity, 3);
	}

	@Override
	public void run() {
		super.run();
		Message message = new Message();
		message.what = what;
		message.obj = ApiClient.getInstance(activity).queryItemD(data);
		handler.sendMessage(message);
	}
	
}
