/*
 * Handles the cancel button of LoginProgressDialog; Dialog.cancel fires whichever OnCancelListener
 * a task has set on that dialog, so that task flags itself cancelled.
 */
package cn.solvario.sdk;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
	final LoginProgressDialog dialog;
	final LoginActivity activity;

	CancelClickListener(LoginProgressDialog loginProgressDialog,
			LoginActivity loginActivity) {
		this.dialog = loginProgressDialog;
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}
