/*
 * Sets up one payment connection: the constructor puts the given payment id and the Result's order
 * id into a new PayResult, and startConnect starts a PayThread with this link and the Result's
 * requestData.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.os.Handler;

import cn.solvario.sdk.model.PayResult;
import cn.solvario.sdk.model.Result;

class ServiceLink {

	Activity activity;
	Handler handler = new PayResultHandler(this);
	private Result serverInfo;
	PayResult channelInfo;
	
	public ServiceLink(Activity activity, Result result, int paymentId){
		this.activity = activity;
		this.serverInfo = result;
		this.channelInfo = new PayResult();
		channelInfo.paymentId = paymentId;
		channelInfo.orderId = result.orderId;   
	}
	
	public void startConnect(){
		new PayThread(this,serverInfo.requestData).start();
	}
}
