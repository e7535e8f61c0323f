/*
 * Marks a RegisterTask cancelled when its progress dialog is cancelled, so onRegisterResult drops
 * the result while the register request finishes unseen.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class RegisterCancelListener implements
		android.content.DialogInterface.OnCancelListener {
	final LoginActivity activity;
	final RegisterTask task;

	RegisterCancelListener(RegisterTask registerTask, LoginActivity loginActivity) {
		this.task = registerTask;
		this.activity = loginActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.cancelled = true;
	}
}
