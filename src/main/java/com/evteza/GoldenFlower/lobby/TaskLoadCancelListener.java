package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.c.a.TaskRequests;

final class TaskLoadCancelListener implements DialogInterface.OnCancelListener {
    final TaskCenter taskCenter;

    TaskLoadCancelListener(TaskCenter paramTaskCenter) {
        this.taskCenter = paramTaskCenter;
    }

    @Override
    public final void onCancel(DialogInterface paramDialogInterface) {
        this.taskCenter.loadingDialog.dismiss();
        TaskRequests.getInstance();
        TaskRequests.clearEnterTaskCenter();
    }
}
