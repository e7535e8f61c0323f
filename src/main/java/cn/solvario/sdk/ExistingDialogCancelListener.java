/*
 * Marks a LoginTask cancelled when a progress dialog it reused from the login view is cancelled;
 * the request still runs, and only the result handling stops.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class ExistingDialogCancelListener implements android.content.DialogInterface.OnCancelListener {
	final LoginTask task;
	final LoginActivity activity;

	ExistingDialogCancelListener(LoginTask loginTask, LoginActivity loginActivity) {
		this.task = loginTask;
		this.activity = loginActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.cancelled = true;
	}
}
