/*
 * Checks on a background thread that the server configuration and a session key/secret pair are
 * available. On the UI thread it then either opens a RecoveryPanelView built from that pair or
 * shows a retry toast. The waiting dialog is shown as soon as the task is constructed, so
 * construction belongs on the UI thread, and it is closed when the result arrives. Fetched values
 * are written into the static CmgeAppService.configInfo, so later readers see the key and secret
 * stored here.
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

@SuppressWarnings("rawtypes")
class AccountValidateTask extends AsyncTask {

		final LoginImageCodeActivity activity;
		private Context appContext;
		private Dialog waitingDialog;

		public AccountValidateTask(LoginImageCodeActivity activity, Context context) {
			super();
			this.activity = activity;
			this.appContext = context;
			this.waitingDialog = DialogHelper.showMessageDialog(context,
					"请稍等...", true);
		}

		/**
		 * Returns true only if the base data call succeeds, both URLs are non-empty, and the key
		 * and secret are non-empty, either already cached or fetched by the follow-up query. Every
		 * other path, including any thrown exception, leaves false.
		 */
		protected Boolean validateSession(Void... voids) {
			ApiClient client = ApiClient.getInstance(appContext);
			// 获取配置信息
			Result result = client.getBaseData();
			boolean success = false;
			if (result != null && result.resultCode == 0) {
				try {
					CmgeAppService.parseConfig(result.attach0);
					if (CmgeAppService.configInfo != null && !StringUtil
							.isEmpty(CmgeAppService.configInfo.accountUrl)
							&& !StringUtil.isEmpty(CmgeAppService.configInfo
									.gameUrl)) {
						// A second request is made only when either value is missing, so a cached
						// pair skips it.
						if (StringUtil
								.isEmpty(CmgeAppService.configInfo.sessionKey)
								|| StringUtil
										.isEmpty(CmgeAppService.configInfo.sessionSecret)) {
							OperateType oper = new OperateType();
							oper.crud = 3;
							oper.attach0 = "{a:''}";
							Result result2 = client.queryItemO(oper);
							if (result2 != null) {
								if (result2.resultCode == 0) {
									String json = result2.attach0.toString();
									// getString throws when "b" or "c" is absent, and the catch
									// below turns that into false.
									JSONObject jo = new JSONObject(json);
									CmgeAppService.configInfo.sessionKey = jo
											.getString("b");
									CmgeAppService.configInfo.sessionSecret = jo
											.getString("c");
									if (!StringUtil
											.isEmpty(CmgeAppService.configInfo.sessionKey)
											&& !StringUtil
													.isEmpty(CmgeAppService.configInfo.sessionSecret)) {
										success = true;
									} else {
										success = false;
									}
								}
							} else {
								success = false;
							}
						} else {
							success = true;
						}
					}
				} catch (Exception e) {
					// 任何异常都按失败处理
					success = false;
				}
			}
			return success;
		}

		protected void onValidated(Boolean success) {
			if (waitingDialog != null && waitingDialog.isShowing()) {
				waitingDialog.dismiss();
			}
			// validateSession's boolean is autoboxed to the cached Boolean.TRUE instance, so this
			// identity check holds for a true result.
			if (success == Boolean.TRUE) {
				activity.imageCodeView = new RecoveryPanelView(appContext,
						CmgeAppService.configInfo.sessionKey,
						CmgeAppService.configInfo.sessionSecret);
				activity.imageCodeView.setClickListener(activity);
				waitingDialog.cancel();
				activity.pushView(activity.imageCodeView);
			} else {
				SolvaRioSdkUtils.showToast(appContext, "请稍后重试..");
			}
		}

		@Override
		protected Object doInBackground(Object[] objects) {
			return validateSession();
		}

		@Override
		protected void onPostExecute(Object o) {
			onValidated((Boolean) o);
		}
	}
