/*
 * Reports a PayResult to the server on its own thread, stopping at the first success or after five
 * failed attempts.
 */
package cn.solvario.sdk;

import android.content.Context;

import cn.solvario.sdk.model.PayResult;
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

/**
 * 发送充值后返回给服务器的信息
 */
public class RechargeRetryThread extends Thread {

	private PayResult payResult;
	private Context context;

	public RechargeRetryThread(Context context, PayResult payResult) {
		this.payResult = payResult;
		this.context = context;
	}

	@SuppressWarnings("static-access")
	@Override
	public void run() {
		boolean finished = false;
		int count = 0;
		// Each failed attempt is followed by a 60-second sleep, including the fifth, so the worst
		// case is five calls over about five minutes. An interrupt only cuts the current sleep
		// short, and the loop carries on.
		while (!finished) {
			Result result = null;
			Logger.d("充值后返回给服务器的信息---->" + payResult.toString());
			result = ApiClient.getInstance(context).payResult(payResult);
			if (result != null && result.resultCode == 0) {
				finished = true;
				break;
			}
			try {
				this.sleep(1000 * 60);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			count++;
			if (count == 5) {
				finished = true;
				break;
			}
		}
	}
}
