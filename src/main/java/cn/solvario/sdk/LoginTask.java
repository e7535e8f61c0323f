/*
 * Signs in with a user name and password in the background for LoginActivity. The constructor
 * either reuses a progress dialog already shown by the login view or shows its own, and a cancel
 * on either one sets cancelled. onLoginResult then closes both dialogs and reports the Result to
 * the activity.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

class LoginTask extends AsyncTask<Void, Void, Result> {
	final LoginActivity activity;

	public LoginTask(LoginActivity ctx, Context context,
			String userName, String password) {
		super();
		this.activity = ctx;
		this.context = context;
		this.username = userName;
		this.password = password;
		cancelled = false;
		// Reusing the showing dialog replaces its cancel listener and leaves progressDialog null;
		// because the constructor shows UI, it must run on the UI thread.
		if ((ctx.loginView.progressDialog != null) && ctx.loginView.progressDialog.isShowing()) {
			ctx.loginView.progressDialog.setOnCancelListener(new ExistingDialogCancelListener(this, ctx));
		} else {
			progressDialog = new LoginProgressDialog(ctx, this.context);	
			progressDialog.setOnCancelListener(new LoginCancelListener(this, ctx));
			progressDialog.show();
		}
	}

	protected Result doLogin(Void... params) {
		return ApiClient.getInstance(this.context).login(this.username, this.password, 1);
	}

	protected void onLoginResult(final Result result) {
		Logger.d("AsyncTask完成");
		// A cancelled task ignores the result; the request itself kept running, since a cancel
		// only sets this flag.
		if (cancelled) {
			Logger.d("已经取消登录");
			return;
		}
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.cancel();			
		}
		if ((activity.loginView.progressDialog!=null&&activity.loginView.progressDialog.isShowing())) {
			activity.loginView.progressDialog.dismiss();
		}
		if (result != null) {
			switch (result.resultCode) {
				case 0:
					Intent intent = new Intent();
					// On success the activity result is set to RESULT_OK with a CLEAR_TOP intent
					// before handleLoginResult processes the account.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					this.activity.setResult(Activity.RESULT_OK, intent);
					this.activity.handleLoginResult(result);
					break;
				default:
					activity.showToast("登录失败： " + result.description);
					break;
			}
		} else {
			activity.showToast("登录失败");
		}
	}

	boolean cancelled = false;
	Context context;
	String username;
	String password;
	LoginProgressDialog progressDialog;

	@Override
	protected Result doInBackground(Void... params) {
		return doLogin(params);
	}

	@Override
	protected void onPostExecute(Result result) {
		onLoginResult(result);
	}
}
