/*
 * Button click handler for LoadingDialog's cancel button. It calls cancel rather than dismiss, so
 * the dialog's OnCancelListener runs.
 */
package cn.solvario.sdk;

import android.view.View;

class CancelClickListener3 implements android.view.View.OnClickListener {

	final LoadingDialog dialog;
	final ChangeLoginActivity activity;

	CancelClickListener3(LoadingDialog loadingdialog, ChangeLoginActivity activity) {
		super();
		dialog = loadingdialog;
		this.activity = activity;
	}

	public void onClick(View view) {
		dialog.cancel();
	}
}
