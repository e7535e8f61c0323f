package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.model.BannerInfo;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.SmsHelper;

/**
 * 充值线程
 */
class ChargeDataThread extends Thread{
	
	final ChargeActivity activity;
	
	private BannerInfo data;
	private int what;
	private ChargeRequest request;
	private Handler handler;
	
	public ChargeDataThread(final ChargeActivity activity,int what,ChargeRequest request,BannerInfo data,Handler handler){
	    super();
	    this.activity = activity;
		this.what = what;
		this.request = request;
		this.data = data;
		this.handler = handler;
		SmsHelper.showProgressDialog(activity, 5);
	}

	@Override
	public void run() {
		super.run();
		Message message = new Message();
		message.what = what;
		message.obj = ApiClient.getInstance(activity).queryItemIF(data, request);
		handler.sendMessage(message);
	}
	
}
