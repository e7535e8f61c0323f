package cn.solvario.sdk;

import android.os.Message;

import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one phone request of the bind screens (option is the request id: 16 send a code, 17 bind,
 * 18 verify, 26 unbind) and posts the Result to the screen's handler as message what.
 */
class RequestTask extends Thread {

	final BindMobilePhoneActivity activity;
	private final int crud;
	private final String first;
	private final String second;
	private final byte option;
	private final int what;

	RequestTask(BindMobilePhoneActivity activity, int crud, String first, String second,
			byte option, int what) {
		this.activity = activity;
		this.crud = crud;
		this.first = first;
		this.second = second;
		this.option = option;
		this.what = what;
	}

	@Override
	public void run() {
		OperateType operateType = new OperateType();
		operateType.crud = crud;
		JSONObject params = new JSONObject();
		try {
			params.put("a", first);
			params.put("b", second);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		operateType.attach0 = params.toString();
		Result result = ApiClient.getInstance(activity).getChannelMessage(option, operateType);
		Message msg = activity.handler.obtainMessage(what);
		msg.obj = result;
		msg.sendToTarget();
	}
}
