/*
 * Checks in the background that the SDK configuration holds an app id, an app key, a session id
 * and a fingerprint, fetching the last two from the server when they are absent, then opens a
 * RecoveryPanelView built from them. Results pass through the shared CmgeAppService.configInfo,
 * which doInBackground fills and onPostExecute reads.
 */
package cn.solvario.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.StringUtil;
import cn.solvario.ui.DialogHelper;
import cn.solvario.ui.RecoveryPanelView;

/**
 * Session校验任务
 */
class SessionCheckTask extends AsyncTask<Void, Void, Boolean> {
	final LoginActivity activity;
	private Context context;
	private Dialog loadingDialog;

	public SessionCheckTask(LoginActivity loginActivity, Context context) {
		super();
		this.activity = loginActivity;
		this.context = context;
		// The wait dialog is shown on construction, so the task must be created on the UI thread.
		loadingDialog = DialogHelper.showMessageDialog(context, "请稍等...", true);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		ApiClient api = ApiClient.getInstance(context);

		Result result = api.getBaseData();
		if (result != null && result.resultCode == 0) {
			try {
				CmgeAppService.parseConfig(result.attach0);
				// appId and appKey come only from the base data; if either is missing the check
				// ends with false.
				if (CmgeAppService.configInfo == null
						|| StringUtil.isEmpty(CmgeAppService.configInfo.appId)
						|| StringUtil.isEmpty(CmgeAppService.configInfo.appKey)) {
					return false;
				}

				// 配置中缺少session时向服务器查询
				if (StringUtil.isEmpty(CmgeAppService.configInfo.sessionId) || StringUtil.isEmpty(CmgeAppService.configInfo.fingerprint)) {
					OperateType otype = new OperateType();
					otype.crud = 3;
					otype.attach0 = "{a:''}";
					Result result2 = api.queryItemO(otype);
					if (result2 == null || result2.resultCode != 0) {
						return false;
					}
					String j = result2.attach0.toString();
					// Keys b and c must both exist, because getString throws on a missing key and
					// the catch below turns that into false.
					JSONObject jo = new JSONObject(j);
					CmgeAppService.configInfo.sessionId = jo.getString("b");
					CmgeAppService.configInfo.fingerprint = jo.getString("c");

					if (StringUtil.isEmpty(CmgeAppService.configInfo.sessionId) || StringUtil.isEmpty(CmgeAppService.configInfo.fingerprint)) {
						return false;
					}
				}
				return true;
			} catch (Exception e) {
				return false;
			}
		}

		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// The identity check works because a boolean returned from doInBackground is boxed to the
		// shared Boolean.TRUE instance.
		if (result == Boolean.TRUE) {
			activity.captchaView = new RecoveryPanelView(context,
					CmgeAppService.configInfo.sessionId,
					CmgeAppService.configInfo.fingerprint);

			activity.captchaView.setClickListener(activity);
			loadingDialog.cancel();
			activity.pushView(activity.captchaView);
		} else {
			SolvaRioSdkUtils.showToast(context, "请稍后重试..");
		}
	}
}
