/*
 * Marks its RegisterTask2 as cancelled when the registration loading dialog is cancelled, so the
 * task drops its result instead of updating the UI.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class RegisterCancelListener2 implements DialogInterface.OnCancelListener{
		final RegisterTask2 task;
		final LoginImageCodeActivity activity;
		
		RegisterCancelListener2(RegisterTask2 task, LoginImageCodeActivity activity) {
			super();
			this.task = task;
			this.activity = activity;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			task.cancelled = true;
		}

	}
