/*
 * Registers a username and password off the UI thread behind a LoginLoadingDialog shown from the
 * constructor, so the task has to be built on the UI thread. On completion it passes a successful
 * Result to the activity's handlePostLogin. It shows the server description on a non-zero code or
 * a generic failure on null, and does nothing if the dialog was cancelled first.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

/**
 * Raw AsyncTask; execute should be given no arguments, since doInBackground does not use
 * them.
 */
@SuppressWarnings("rawtypes")
class RegisterTask2 extends AsyncTask {
		final LoginImageCodeActivity activity;
		LoginLoadingDialog loadingDialog;
		String username;
		String password;
		Context appContext;
		boolean cancelled;
		
		RegisterTask2(LoginImageCodeActivity activity, Context context, String username, String password) {
			super();
			this.activity = activity;
			appContext = context;
			this.username = username;
			this.password = password;
			loadingDialog = new LoginLoadingDialog(activity, appContext);
			loadingDialog.setMessage("正在注册...");
			// The flag is cleared before the listener is attached, so it becomes true only through
			// a later cancel.
			cancelled = false;
			loadingDialog.setOnCancelListener(new RegisterCancelListener2(this, activity));
			loadingDialog.show();
		}

		@Override
		protected void onPreExecute() {
		}

		protected Result requestRegister(Void... voids) {
			return ApiClient.getInstance(appContext).register(username,
					password);
		}

		protected void onRegisterResult(Result result) {
			if (cancelled) {
				Logger.d("已经取消注册");
			} else {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					// Cancelling here fires RegisterCancelListener2, which sets cancelled only
					// after this branch has already been taken.
					loadingDialog.cancel();
				}
				if (result != null) {
					if (result.resultCode == 0) {
						// 注册成功
						activity.handlePostLogin(result);
					} else {
						activity.showToast("注册失败： " + result.description);
					}
				} else {
					activity.showToast("注册失败");
				}
			}
		}

		@Override
		protected Object doInBackground(Object[] objects) {
			return requestRegister();
		}

		@Override
		protected void onPostExecute(Object o) {
			onRegisterResult((Result) o);
		}
	}
