/*
 * Marks a QuickLoginTask cancelled when the login view's already-showing progress dialog, which
 * that task reused, is cancelled; the quick-login request itself keeps running.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class QuickLoginExistingCancelListener implements android.content.DialogInterface.OnCancelListener {
	final QuickLoginTask task;
	final LoginActivity activity;

	QuickLoginExistingCancelListener(QuickLoginTask quickLoginTask, LoginActivity loginActivity) {
		this.task = quickLoginTask;
		this.activity = loginActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.cancelled = true;
	}
}
