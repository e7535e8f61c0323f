/*
 * Attached by LoginTask2 to the LoadingDialog it creates. A cancel, from the back key or the
 * cancel button, sets task.cancelled so the login result is ignored.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class LoginDialogCancelListener implements DialogInterface.OnCancelListener {

	final LoginTask2 task;
	final ChangeLoginActivity activity;

	LoginDialogCancelListener(LoginTask2 task2, ChangeLoginActivity activity1) {
		super();
		task = task2;
		activity = activity1;
	}

	public void onCancel(DialogInterface dialoginterface) {
		task.cancelled = true;
	}
}
