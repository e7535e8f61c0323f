package com.zallator.sdk.account;

import android.content.Context;

import com.zallator.sdk.activity.GiftCashRequest;
import com.zallator.sdk.activity.GiftCashResult;
import com.zallator.sdk.common.config.RequestType;
import com.zallator.sdk.common.info.DevBaseInfo;
import com.zallator.sdk.common.info.DisplayInfo;
import com.zallator.sdk.common.info.Payload;
import com.zallator.sdk.common.info.ResultPayload;
import com.zallator.sdk.common.info.RunInfo;
import com.zallator.sdk.common.info.SessionStore;
import com.zallator.sdk.common.utils.HttpRequester;
import com.zallator.sdk.common.utils.JsonParser;
import com.zallator.sdk.common.utils.Logger;
import com.zallator.sdk.notify.NoticeOper;
import com.zallator.sdk.notify.NoticeResult;
import com.zallator.sdk.pay.common.entity.ChargeResult;
import com.zallator.sdk.pay.common.entity.ChargeStyle;
import com.zallator.sdk.pay.common.entity.Pay;
import com.zallator.sdk.pay.common.entity.TelecomPay;
import com.zallator.sdk.pay.sms.entity.SmsPayment;
import com.zallator.sdk.request.FastLoginRequest;
import com.zallator.sdk.request.FastLoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's requests to its server. Each request is one JSON object holding every payload under
 * its type name, the device payloads first; HttpRequester encrypts, zips and posts it to the
 * request type's URL, falling back to the backup URL.
 */
public class ApiClient {
	public static Context appContext;
	private static ApiClient instance;

	private ApiClient() {
	}

	public static synchronized ApiClient getInstance(Context context) {
		if (instance == null) {
			instance = new ApiClient();
		}
		if (appContext == null && context != null) {
			appContext = context.getApplicationContext();
		}
		return instance;
	}

	static String post(RequestType type, Payload... payloads) {
		JSONObject body = new JSONObject();
		try {
			Payload[] device = { new DevBaseInfo(appContext), new DisplayInfo(appContext), new RunInfo(), new SessionStore() };
			for (Payload p : device) {
				body.put(p.getTypeName(), p.toJson());
			}
			for (Payload p : payloads) {
				if (p != null) {
					body.put(p.getTypeName(), p.toJson());
				}
			}
		} catch (JSONException e) {
			Logger.e("request not built", e);
			return null;
		}
		HttpRequester requester = HttpRequester.getInstance(appContext);
		String result = requester.requestString(type.buildUrl(), body.toString());
		if (result == null) {
			result = requester.requestString(type.buildBackupUrl(), body.toString());
		}
		return result;
	}

	/** The fast login of the SDK's start (r=57). */
	public FastLoginResult login(FastLoginRequest request) {
		return (FastLoginResult) JsonParser.parseObject(FastLoginResult.class, post(RequestType.GAME_FAST_LOGIN, request));
	}

	/** The pay channels for this charge (r=51). */
	public String requestPayList(ChargeStyle chargeStyle) {
		return post(RequestType.GET_PAYLIST, chargeStyle);
	}

	/** Reports a payment's outcome (r=53). */
	public String requestPayResult(Pay pay, ChargeResult chargeResult, SmsPayment smsPayment, TelecomPay telecomPay) {
		return post(RequestType.RETURN_CHARGERESULT, pay, chargeResult, smsPayment, telecomPay);
	}

	/** Claims or buys a gift-cash item (r=63). */
	public GiftCashResult requestGiftCash(GiftCashRequest request) {
		return (GiftCashResult) JsonParser.parseObject(GiftCashResult.class, post(RequestType.GET_GIFTCASH, request));
	}

	/** The notices to show (r=62). */
	public NoticeResult requestNoticeList() {
		return (NoticeResult) JsonParser.parseObject(NoticeResult.class, post(RequestType.GET_NOTICE));
	}

	/** Reports a click on a notice (r=64). */
	public static ResultPayload requestNotice(NoticeOper oper) {
		return (ResultPayload) JsonParser.parseObject(ResultPayload.class, post(RequestType.NOTICE_OPER, oper));
	}
}
