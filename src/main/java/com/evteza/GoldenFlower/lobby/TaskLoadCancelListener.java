/*
 * Runs when the loading dialog is cancelled while the task list loads: it hides the dialog and
 * calls TaskRequests.clearEnterTaskCenter to abandon the list request.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.c.a.TaskRequests;

final class TaskLoadCancelListener implements DialogInterface.OnCancelListener {
    final TaskCenter taskCenter;

    TaskLoadCancelListener(TaskCenter taskCenter) {
        this.taskCenter = taskCenter;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.taskCenter.loadingDialog.dismiss();
        TaskRequests.getInstance();
        TaskRequests.clearEnterTaskCenter();
    }
}
