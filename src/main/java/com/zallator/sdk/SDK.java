package com.zallator.sdk;

import android.app.Activity;
import android.content.Context;

import com.zallator.sdk.account.Account;
import com.zallator.sdk.account.AccountStore;
import com.zallator.sdk.account.ApiClient;
import com.zallator.sdk.common.info.BaseInfoStore;
import com.zallator.sdk.common.info.DevBaseInfo;
import com.zallator.sdk.common.info.SdkState;
import com.zallator.sdk.common.utils.HttpClientFactory;
import com.zallator.sdk.common.utils.IdentityStore;
import com.zallator.sdk.common.utils.Logger;
import com.zallator.sdk.common.utils.StringUtils2;
import com.zallator.sdk.request.FastLoginRequest;
import com.zallator.sdk.request.FastLoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's start: checks the network and device, then the fast login (r=57), each step recorded
 * in SdkState, and answers the InitSdkCallback on the caller's UI thread.
 */
public class SDK {
	private static SDK instance;
	private boolean weaknet = false;

	public static synchronized SDK getInstance() {
		if (instance == null) {
			instance = new SDK();
		}
		return instance;
	}

	/** True when the last start found no network, so a payment must start the SDK again first. */
	public boolean isWorkOnWeaknetStatus() {
		return weaknet;
	}

	public void initSDK(final Activity activity, final InitSdkCallback callback) {
		ApiClient.getInstance(activity);
		new InitThread(activity, callback).start();
	}

	class InitThread extends Thread {
		final Activity activity;
		final InitSdkCallback callback;

		InitThread(Activity activity, InitSdkCallback callback) {
			this.activity = activity;
			this.callback = callback;
		}

		@Override
		public void run() {
			int code = -1;
			String msg = "";
			JSONObject json = new JSONObject();
			Context context = activity.getApplicationContext();
			SdkState.networkState = HttpClientFactory.isConnected(context) ? 0 : -1;
			weaknet = SdkState.networkState != 0;
			if (!weaknet) {
				SdkState.deviceState = new DevBaseInfo(context).toJson() == null ? -1 : 0;
				Account account = AccountStore.loadCurrentAccount();
				String name = account.username == null ? "" : account.username;
				SdkState.accountState = 0;
				int channel = BaseInfoStore.getLastChannel(context);
				FastLoginRequest request = new FastLoginRequest(name, channel, 2, IdentityStore.md5Hex(name + channel));
				FastLoginResult result = ApiClient.getInstance(context).login(request);
				SdkState.configState = result == null ? -1 : 0;
				if (result != null) {
					code = result.code;
					msg = result.message;
					SdkState.loginState = result.code == 0 ? 0 : -1;
					if (result.code == 0 && !StringUtils2.isBlank(result.response.account)) {
						account.username = result.response.account;
						account.password = result.response.password;
						AccountStore.saveLocalAccount(account);
					}
					try {
						json.put("a", result.response.account);
						json.put("b", result.response.token);
						json.put("c", result.response.telecomChargeIds);
					} catch (JSONException e) {
						Logger.e("init result", e);
					}
				}
			}
			activity.runOnUiThread(new CallbackTask(callback, code, msg, json));
		}
	}

	static class CallbackTask implements Runnable {
		final InitSdkCallback callback;
		final int code;
		final String msg;
		final JSONObject json;

		CallbackTask(InitSdkCallback callback, int code, String msg, JSONObject json) {
			this.callback = callback;
			this.code = code;
			this.msg = msg;
			this.json = json;
		}

		@Override
		public void run() {
			callback.callback(code, msg, json);
		}
	}
}
