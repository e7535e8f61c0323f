/*
 * Fetches an account by quick login off the UI thread for LoginManager: doInBackground calls
 * ApiClient.quickLogin, and onPostExecute closes the manager's loading dialog before passing the
 * Result to LoginManager.onPostLogin, which builds the game callback.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;
import cn.solvario.ui.DialogHelper;

class AccountFetchTask extends AsyncTask<Void, Void, Result> {
	final LoginManager owner;

	AccountFetchTask(LoginManager loginManager, Context context) {
		super();
		this.owner = loginManager;
		// The dialog is shown when the task is constructed, not in onPreExecute, so it appears
		// even before execute is called; LoginManager.dismissLoading later cancels it.
		owner.loadingDialog = DialogHelper.showLoadingDialog(owner.context);
		this.context = context;
	}

	/**
	 * 方法中获得用户的账号数据
	 * @param params
	 * @return
	 */
	protected Result fetchAccount(Void... params) {
		return ApiClient.getInstance(context).quickLogin();
	}
	
	/**
	 * 关闭进度条并处理登录结果
	 * @param param
	 */
	protected void onAccountFetched(Result param) {
		Logger.d("AsyncTask完成");
		this.owner.dismissLoading();
		this.owner.onPostLogin(param);
	}
	
	boolean cancelled = false;
	Context context;

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Result doInBackground(Void... params) {
		return fetchAccount(params);
	}

	@Override
	protected void onPostExecute(Result param) {
		onAccountFetched(param);
	}
}
