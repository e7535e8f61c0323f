/*
 * Timer task that cancels the progress dialog reached through a DialogTimeoutTask if it is still
 * showing, which in turn runs its DialogCancelListener.
 */
package cn.solvario.sdk.util;

import java.util.TimerTask;

class DialogCancelTask extends TimerTask {
    final DialogTimeoutTask timeoutTask;

    DialogCancelTask(DialogTimeoutTask timeoutTask) {
		super();
        this.timeoutTask = timeoutTask;
    }


    @Override
	public void run() {
        // A dialog closed earlier is skipped, so it gets no late failure notice.
        if(timeoutTask.progressDialog.dialog != null && timeoutTask.progressDialog.dialog.isShowing())
            timeoutTask.progressDialog.dialog.cancel();
    }
}
