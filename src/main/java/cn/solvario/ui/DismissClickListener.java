/*
 * Handles ConfirmDialog's confirm button: it cancels the dialog, then finishes the dialog's
 * activity when one is set.
 */
package cn.solvario.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener  {
	final ConfirmDialog dialog;

	DismissClickListener(ConfirmDialog dialog) {
		super();
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		if(dialog.activity!=null){
			dialog.activity.finish();			
		}
	}
}
