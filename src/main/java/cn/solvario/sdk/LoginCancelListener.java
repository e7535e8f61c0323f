/*
 * Marks a LoginTask cancelled when the LoginProgressDialog it created is cancelled, so
 * onLoginResult returns without acting on the result.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class LoginCancelListener implements android.content.DialogInterface.OnCancelListener {
	final LoginTask task;
	final LoginActivity activity;

	LoginCancelListener(LoginTask loginTask, LoginActivity loginActivity) {
		this.task = loginTask;
		this.activity = loginActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.cancelled = true;
	}
}
