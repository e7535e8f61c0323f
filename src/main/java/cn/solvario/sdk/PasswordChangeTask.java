package cn.solvario.sdk;

import android.app.Activity;
import android.os.AsyncTask;

import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the password; with the SMS code (codeChange) the account name and code go along so the
 * server can check them. Success closes the screen, failure shows the server's message.
 */
class PasswordChangeTask extends AsyncTask<Void, Void, Result> {

	final BindMobilePhoneActivity activity;
	private final String newPassword;
	private final Activity owner;
	private final String account;
	private final String code;
	private final boolean codeChange;

	PasswordChangeTask(BindMobilePhoneActivity activity, String newPassword, Activity owner,
			String account, String code, boolean codeChange) {
		this.activity = activity;
		this.newPassword = newPassword;
		this.owner = owner;
		this.account = account;
		this.code = code;
		this.codeChange = codeChange;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingDialog = cn.solvario.ui.DialogHelper.showMessageDialog(owner, "", false);
	}

	@Override
	protected Result doInBackground(Void... params) {
		OperateType operate = new OperateType();
		operate.crud = 3;
		JSONObject json = new JSONObject();
		try {
			json.put("a", account);
			json.put("b", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		operate.attach0 = json.toString();
		return ApiClient.getInstance(owner).changePassword(operate, newPassword, codeChange);
	}

	@Override
	protected void onPostExecute(Result result) {
		activity.dismissLoading();
		if (result == null) {
			SolvaRioSdkUtils.showToast(owner, "网络繁忙，请重试");
		} else if (result.resultCode != 0) {
			SolvaRioSdkUtils.showToast(owner, result.description);
		} else {
			SolvaRioSdkUtils.showToast(owner, "密码修改成功");
			owner.finish();
		}
	}
}
