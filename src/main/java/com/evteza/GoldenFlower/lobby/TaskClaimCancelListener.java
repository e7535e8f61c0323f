package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.c.a.TaskRequests;

final class TaskClaimCancelListener implements DialogInterface.OnCancelListener {
    final TaskCenter taskCenter;

    TaskClaimCancelListener(TaskCenter paramTaskCenter) {
        this.taskCenter = paramTaskCenter;
    }

    @Override
    public final void onCancel(DialogInterface paramDialogInterface) {
        this.taskCenter.loadingDialog.dismiss();
        TaskRequests.getInstance();
        TaskRequests.clearReceiveTaskAward();
    }
}
