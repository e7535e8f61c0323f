/*
 * Finishes PersonalcenterActivity whenever the dialog it is attached to is dismissed, whether by
 * the user or from code.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnDismissListener{
		
		final PersonalcenterActivity activity;

		DismissFinishListener(PersonalcenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			activity.finish();
		}
	}
