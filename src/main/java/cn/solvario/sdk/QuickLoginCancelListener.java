/*
 * Marks a QuickLoginTask cancelled when its own LoginProgressDialog is cancelled, so
 * onQuickLoginResult returns without touching the login view.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class QuickLoginCancelListener implements android.content.DialogInterface.OnCancelListener {
	final QuickLoginTask task;
	final LoginActivity activity;

	QuickLoginCancelListener(QuickLoginTask quickLoginTask, LoginActivity loginActivity) {
		this.task = quickLoginTask;
		this.activity = loginActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.cancelled = true;
	}
}
