/*
 * Reports a finished payment to the server on a background thread and retries until the server
 * accepts it or five attempts have failed. Each round sends the Pay, ChargeResult, SMS request and
 * telecom item through ApiClient, parses the reply as a ResultPayload, and hands the same reply
 * text to a new SessionStore.
 */
package com.zallator.sdk.pay.common.task;

import android.content.Context;

import com.zallator.sdk.account.ApiClient;
import com.zallator.sdk.common.info.ResultPayload;
import com.zallator.sdk.common.info.SessionStore;
import com.zallator.sdk.common.utils.JsonParser;
import com.zallator.sdk.pay.common.entity.ChargeResult;
import com.zallator.sdk.pay.common.entity.Pay;
import com.zallator.sdk.pay.common.entity.TelecomPay;
import com.zallator.sdk.pay.sms.entity.SmsPayment;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeThread extends Thread {
	private Context context;
	private Pay pay;
	private ChargeResult chargeResult;
	private SmsPayment smsRequest;
	private TelecomPay telecomPay;

	public ChargeThread(Context context, Pay pay, ChargeResult chargeResult, SmsPayment smsRequest, TelecomPay telecomPay) {
		this.pay = pay;
		this.chargeResult = chargeResult;
		this.context = context;
		this.smsRequest = smsRequest;
		this.telecomPay = telecomPay;
	}

	public void run() {
		int num = 0;
		// Loaded once, before any request, for the pay type of this order.
		PayTextProvider.load(this.context, this.pay.getPayType());

		int payOnlineSuccess = 0; // 0 - 继续回传, 1 - 结束回传（成功或重试5次）

		while (payOnlineSuccess == 0) {
			// 支付结果回传后台服务器
			String reponseValue = ApiClient.getInstance(this.context).requestPayResult(this.pay, this.chargeResult, this.smsRequest, this.telecomPay);

			ResultPayload resultPayload = (ResultPayload) JsonParser.parseObject(ResultPayload.class, reponseValue);

			// 处理最新的session
			SessionStore sessionStore = new SessionStore();
			// A reply that is not valid JSON only prints a stack trace here; the result check
			// below still decides whether to retry.
			try {
				JSONObject jsonObject = new JSONObject(reponseValue);
				sessionStore.fromJson(jsonObject);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			// A null ResultPayload counts as a failure, the same as a nonzero code.
			if (resultPayload != null && resultPayload.code == 0) {
				payOnlineSuccess = 1;
			} else {
				try {
					// Waits 60000 ms, one minute, after each failure; an interrupt only cuts the
					// wait short, and the attempt is still counted.
					sleep(60000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				num++;
				// If every attempt fails, this ends after five requests and five one-minute waits,
				// about five minutes in all.
				if (num == 5) {
					payOnlineSuccess = 1;
				}

			}
		}
	}
}
