/*
 * Fetches a token on a background thread and hands it back through a Message the caller supplied.
 * It builds a Session2, either from the key when sdkReady is false or from the current account,
 * and queries the server. It then reads field "a" from the JSON in attach0.
 */
package cn.solvario.sdk;

import android.os.Message;

import org.json.JSONObject;

import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.model.Session2;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.StringUtil;

class FetchTokenThread extends Thread {
    final SolvarioSDKManager manager;
    final String key;
	final Message message;

	FetchTokenThread(SolvarioSDKManager m, String k,Message msg) {
		manager = m;
		key = k;
		message = msg;
	}

	public void run() {
		String token = null;
		Session2 session = new Session2();
		if (!CmgeAppService.sdkReady) {
			session.sessionId = 0;
			session.userName = "cmge" + key + "cmge";
		} else {
			// If the SDK is ready but no account is set, the session keeps its default fields.
			if (CmgeAppService.currentAccount != null) {
				session.sessionId = CmgeAppService.currentAccount.sessionId;
				session.userName = CmgeAppService.currentAccount.userName;
			}
		}
		ApiClient client = ApiClient.getInstance(SolvarioSDKManager.mContext);
		Result result = client.queryUserU(session);
		if (result != null && result.resultCode == 0
				&& !StringUtil.isEmpty(result.attach0)) {
			String jsonString = result.attach0;
			try {
				JSONObject json = new JSONObject(jsonString);
				if (!json.isNull("a")) {
					token = json.getString("a");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// obj stays null on a null result, a non-zero code, an empty attach0, a missing or null
		// "a", or bad JSON, so the receiver must handle null.
		message.obj = token;
		message.sendToTarget();
	}
}
