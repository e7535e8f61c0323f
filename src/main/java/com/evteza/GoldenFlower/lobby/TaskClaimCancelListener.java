/*
 * Runs when the loading dialog is cancelled during a reward claim: it hides the dialog and calls
 * TaskRequests.clearReceiveTaskAward so the claim request is abandoned.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.c.a.TaskRequests;

final class TaskClaimCancelListener implements DialogInterface.OnCancelListener {
    final TaskCenter taskCenter;

    TaskClaimCancelListener(TaskCenter taskCenter) {
        this.taskCenter = taskCenter;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.taskCenter.loadingDialog.dismiss();
        TaskRequests.getInstance();
        TaskRequests.clearReceiveTaskAward();
    }
}
