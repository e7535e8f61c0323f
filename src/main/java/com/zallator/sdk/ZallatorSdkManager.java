package com.zallator.sdk;

import android.app.Activity;

import com.zallator.sdk.pay.PayActivity;
import com.zallator.sdk.pay.ZallatorPayListener;

/**
 * The pay SDK's entry: start it once, then open the pay screen for a charge.
 */
public class ZallatorSdkManager {
	private static ZallatorSdkManager instance;

	public static synchronized ZallatorSdkManager getInstance() {
		if (instance == null) {
			instance = new ZallatorSdkManager();
		}
		return instance;
	}

	public void initSdk(Activity activity, InitSdkCallback callback) {
		SDK.getInstance().initSDK(activity, callback);
	}

	public void pay(Activity activity, String propsId, double money, String title, String callbackInfo,
			ZallatorPayListener listener) {
		pay(activity, propsId, money, title, callbackInfo, listener, "");
	}

	/** Opens the pay screen for a fixed amount (type 1); the outcome reaches listener.onPayFinish. */
	public void pay(Activity activity, String propsId, double money, String title, String callbackInfo,
			ZallatorPayListener listener, String propsName) {
		PayActivity.start(activity, "", "", "", "", propsId, money, title, callbackInfo, 1, 0, listener, propsName);
	}
}
