/*
 * Click listener for the loading dialog's cancel button; cancelling the dialog fires whatever
 * OnCancelListener the owning task registered.
 */
package cn.solvario.sdk;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener{
		
		final LoginLoadingDialog dialog;
		final LoginImageCodeActivity activity;

		CancelClickListener2(LoginLoadingDialog dialog,
				LoginImageCodeActivity activity) {
			super();
			this.dialog = dialog;
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			dialog.cancel();
		}
		
	}
