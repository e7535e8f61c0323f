/*
 * Runs the Alipay PayTask off the UI thread and posts its result string to the ServiceLink's
 * handler as the message obj, with what left at 0.
 */
package cn.solvario.sdk;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayThread extends Thread {
	final ServiceLink order;
	String payInfo;

	public PayThread(ServiceLink serviceLink, String payInfo) {
		super();
		this.order = serviceLink;
		this.payInfo = payInfo;
	}

	public void run() {
		PayTask alipay = new PayTask(order.activity);
		String result = alipay.pay(payInfo);
		Message msg = new Message();
		msg.obj = result;
		order.handler.sendMessage(msg);
	}
}
