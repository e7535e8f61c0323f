/*
 * Performs a quick login in the background for LoginActivity and handles its dialog the way
 * LoginTask does: it reuses the login view's showing progress dialog or shows its own, and a
 * cancel only sets cancelled. On a result it resets the login view, closes its dialog, and on
 * success fills the account fields before calling handleLoginResult.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

class QuickLoginTask extends AsyncTask<Void, Void, Result> {
	final LoginActivity activity;

	QuickLoginTask(LoginActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
		cancelled = false;
		if ((activity.loginView.progressDialog != null) && activity.loginView.progressDialog.isShowing()) {
			activity.loginView.progressDialog.setOnCancelListener(new QuickLoginExistingCancelListener(this, activity));
		} else {
			progressDialog = new LoginProgressDialog(activity, context);
			progressDialog.setOnCancelListener(new QuickLoginCancelListener(this, activity));
			progressDialog.show();
		}
	}

	protected Result doQuickLogin(Void... voids) {
		ApiClient apiClient = ApiClient.getInstance(context);
		return apiClient.quickLogin();
	}

	protected void onPreExecute() {
	}

	protected void onQuickLoginResult(Result result) {
		Logger.d("AsyncTask完成");
		// Returns before cancelLogin, so a cancelled task leaves the login view as it is.
		if (cancelled) {
			Logger.d("已经取消快速登录");
			return;
		}
		activity.loginView.cancelLogin();
		if((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.cancel();
		}
		if(result != null) {
			if(result.resultCode == 0) {
				// Reads CmgeAppService.currentAccount without a null check, so a resultCode of 0
				// must come with that account set.
				activity.loginView.setAccount(CmgeAppService.currentAccount.userName);
				activity.loginView.setPassword(CmgeAppService.currentAccount.password);
				activity.handleLoginResult(result);
			} else {
				activity.showToast("快速登录失败");
			}
		}
		else {
			activity.showToast("快速登录失败");
		}
	}

	Context context;
	boolean cancelled = false;
	LoginProgressDialog progressDialog;

	@Override
	protected Result doInBackground(Void... arrayOfVoid) {
		return doQuickLogin(arrayOfVoid);
	}

	@Override
	protected void onPostExecute(Result result) {
		onQuickLoginResult(result);
	}
}
