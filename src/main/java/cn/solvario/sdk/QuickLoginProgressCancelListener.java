/*
 * Marks its QuickLoginTask2 as cancelled when the quick-login panel's already showing loading
 * dialog is cancelled, so the task then ignores its result.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class QuickLoginProgressCancelListener implements DialogInterface.OnCancelListener{
		final QuickLoginTask2 task;
		final LoginImageCodeActivity activity;
		
		QuickLoginProgressCancelListener(QuickLoginTask2 task, LoginImageCodeActivity activity) {
			super();
			this.task = task;
			this.activity = activity;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			task.cancelled = true;
		}
	}
