package com.zallator.sdk;

import org.json.JSONObject;

/**
 * Result of {@link ZallatorSdkManager#initSdk}: code 0 on success, with the fast-login data.
 */
public interface InitSdkCallback {
	void callback(int code, String msg, JSONObject json);
}
