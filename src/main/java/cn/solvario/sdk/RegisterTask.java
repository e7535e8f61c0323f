/*
 * Registers a new account in the background for LoginActivity behind its own progress dialog,
 * which shows a registering message; a cancel sets cancelled, and a success goes through the same
 * handleLoginResult path as a login.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

class RegisterTask extends AsyncTask<Void, Void, Result> {
	final LoginActivity activity;

	RegisterTask(LoginActivity loginActivity, Context context,
			String userName, String password) {
		super();
		this.activity = loginActivity;
		this.context = context;
		this.username = userName;
		this.password = password;
		// Unlike LoginTask, no showing dialog is reused; a new one is created and shown in the
		// constructor, so the task must be constructed on the UI thread.
		progressDialog = new LoginProgressDialog(this.activity, this.context);
		progressDialog.setMessage("正在注册...");
		cancelled = false;
		progressDialog.setOnCancelListener(new RegisterCancelListener(this, this.activity));
		progressDialog.show();
	}

	protected Result doRegister(Void... params) {
		return ApiClient.getInstance(this.context).register(this.username, this.password);
	}

	@Override
	protected void onPreExecute() {
	}

	protected void onRegisterResult(final Result result) {
		if (cancelled) {
			Logger.d("已经取消注册");
			return;
		}
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.cancel();			
		}
		// A null result gets the plain failure toast; a non-zero code appends result.description
		// to it.
		if (result != null) {
			if (result.resultCode == 0) {
				this.activity.handleLoginResult(result);
			} else {
				activity.showToast("注册失败： " + result.description);
			}
		} else {
			activity.showToast("注册失败");
		}
	}

	boolean cancelled = false;
	Context context;
	String username;
	String password;
	LoginProgressDialog progressDialog;

	@Override
	protected Result doInBackground(Void... params) {
		return doRegister(params);
	}

	@Override
	protected void onPostExecute(Result result) {
		onRegisterResult(result);
	}
}
