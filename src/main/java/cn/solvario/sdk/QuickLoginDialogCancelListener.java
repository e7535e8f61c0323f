/*
 * Marks its QuickLoginTask2 as cancelled when the task's own LoginLoadingDialog is cancelled, so
 * the task ignores the result when it arrives.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class QuickLoginDialogCancelListener implements DialogInterface.OnCancelListener{
		final QuickLoginTask2 task;
		final LoginImageCodeActivity activity;
		
		QuickLoginDialogCancelListener(QuickLoginTask2 task, LoginImageCodeActivity activity) {
			super();
			this.task = task;
			this.activity = activity;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			task.cancelled = true;
		}

	}
