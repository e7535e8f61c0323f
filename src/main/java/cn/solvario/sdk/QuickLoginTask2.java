/*
 * Runs the quick-login request off the UI thread. Unless the user cancelled in the meantime, it
 * then closes the loading UI and either builds a LoginPanel filled from the current account and
 * hands the result to handlePostLogin, or shows a failure toast. Cancellation is only a flag set
 * by a cancel listener on whichever dialog is in use; the request itself keeps running.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;
import cn.solvario.ui.LoginPanel;

class QuickLoginTask2 extends AsyncTask<Void, Void, Result> {

		final LoginImageCodeActivity activity;
		Context appContext;
		LoginLoadingDialog loadingDialog;
		boolean cancelled = false;

		QuickLoginTask2(LoginImageCodeActivity activity, Context appContext) {
			this.activity = activity;
			this.appContext = appContext;
			cancelled = false;
			// If the panel's loading dialog is already showing, it is reused for cancellation;
			// otherwise a new LoginLoadingDialog is shown. Either way, the constructor has to run
			// on the UI thread.
			if (activity.quickLoginPanel.loadingDialog != null
					&& activity.quickLoginPanel.loadingDialog.isShowing()) {
				activity.quickLoginPanel.loadingDialog
						.setOnCancelListener(new QuickLoginProgressCancelListener(
								this, activity));
			} else {
				loadingDialog = new LoginLoadingDialog(activity, appContext);
				loadingDialog
						.setOnCancelListener(new QuickLoginDialogCancelListener(
								this, activity));
				loadingDialog.show();
			}
		}

		@Override
		protected void onPreExecute() {

		}

		protected Result requestQuickLogin(Void... voids) {
			return ApiClient.getInstance(appContext).quickLogin();
		}

		protected void onQuickLoginResult(Result result) {

			Logger.d("AsyncTask完成");
			// A cancelled task leaves all UI untouched, including the panel's loading view.
			if (cancelled) {
				Logger.d("已经取消快速登录");
			} else {
				activity.quickLoginPanel.dismissLoading();
				if (loadingDialog != null && loadingDialog.isShowing()) {
					// Cancelling this dialog fires QuickLoginDialogCancelListener and sets
					// cancelled, but only after the check above has passed, so this result is
					// still handled.
					loadingDialog.cancel();
				}
				if (result != null) {
					if (result.resultCode == 0) {
						// The panel is rebuilt with the user name and password read from
						// CmgeAppService.currentAccount before the result is handed on.
						activity.loginPanel = new LoginPanel(activity, false,
								activity.isAlpha);
						activity.loginPanel
								.setAccount(CmgeAppService.currentAccount.userName);
						activity.loginPanel
								.setPassword(CmgeAppService.currentAccount.password);
						activity.handlePostLogin(result);
					} else {
						activity.showToast("快速登录失败");
					}
				} else {
					activity.showToast("快速登录失败");
				}
			}
		}

		@Override
		protected Result doInBackground(Void... voids) {
			return requestQuickLogin(voids);
		}

		@Override
		protected void onPostExecute(Result result) {
			onQuickLoginResult(result);
		}
	}
