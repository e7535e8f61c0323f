/*
 * Runs the login call on an AsyncTask background thread through ApiClient and handles its Result
 * on the UI thread. A LoadingDialog is shown unless the login view's dialog is already up; either
 * dialog gets a listener that marks the task cancelled. Cancelling does not stop the request. It
 * only makes onLoginResult discard the result.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

/**
 * 后台登录任务
 */
class LoginTask2 extends AsyncTask {
	final ChangeLoginActivity activity;
	Context context;
	String username;
	String password;
	boolean cancelled;
	LoadingDialog progressDialog;

	public LoginTask2(ChangeLoginActivity activity,
			Context context, String username, String password) {
		super();
		cancelled = false;
		this.activity = activity;
		this.context = context;
		this.username = username;
		this.password = password;
		cancelled = false;
		// A showing dialog is reused rather than stacking a second one. The new listener replaces
		// any earlier cancel listener on that dialog.
		if (activity.loginView.loadingDialog == null
				|| !activity.loginView.loadingDialog.isShowing()) {
			progressDialog = new LoadingDialog(activity, context);
			progressDialog
					.setOnCancelListener(new LoginDialogCancelListener(this,
							activity));
			// Showing a dialog here means the task must be constructed on the UI thread.
			progressDialog.show();
		} else {
			activity.loginView.loadingDialog
					.setOnCancelListener(new LoginProgressCancelListener(this,
							activity));
		}
	}

	/**
	 * 后台执行登录
	 */
	protected Result doLogin(Void... params) {
		return ApiClient
				.getInstance(context)
				.login(username, password, 1);
	}

	/**
	 * 登录结果
	 */
	protected void onLoginResult(Result result) {
		Logger.d("AsyncTask完成");
		// Returns before closing the dialogs, since a cancel has already removed the one that was
		// cancelled.
		if (cancelled) {
			Logger.d("已经取消登录");
			return;
		}
		// Both dialogs are checked, because either one may be on screen.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		if (activity.loginView.loadingDialog != null
				&& activity.loginView.loadingDialog.isShowing()) {
			activity.loginView.loadingDialog.dismiss();
		}
		if (result != null) {
			switch (result.resultCode) {
			case 0:
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// -1 is Activity.RESULT_OK. The result is set before handleLoginResult, so it is
				// in place if that method finishes the activity.
				activity.setResult(-1, intent);
				activity.handleLoginResult(result);
				break;
			// Any nonzero resultCode shows the result's description in a failure toast. A null
			// result gets the plain failure toast.
			default:
				activity.showToast((new StringBuilder()).append("登录失败： ")
						.append(result.description).toString());
				break;
			}
		} else {
			activity.showToast("登录失败");
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return doLogin();
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoginResult((Result) result);
	}

}
