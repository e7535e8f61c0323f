/*
 * Attached by LoginTask2 to the login view's already showing dialog instead of a new one.
 * Cancelling that dialog sets task.cancelled so the late result is dropped.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class LoginProgressCancelListener implements
		android.content.DialogInterface.OnCancelListener {

	final LoginTask2 task;
	final ChangeLoginActivity activity;

	LoginProgressCancelListener(LoginTask2 task2, ChangeLoginActivity activity1) {
		super();
		task = task2;
		activity = activity1;
	}

	public void onCancel(DialogInterface dialoginterface) {
		task.cancelled = true;
	}
}
