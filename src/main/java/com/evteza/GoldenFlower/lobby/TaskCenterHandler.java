/*
 * Does the UI work for task replies on the handler's thread, keyed by message.what: 0 list loaded,
 * 1 claim succeeded, 2 timeout, 3 failure, 4 disconnected. Cases 0 to 3 dismiss the loading
 * dialog, and case 4 only shows a toast.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class TaskCenterHandler extends Handler {
    final TaskCenter taskCenter;

    TaskCenterHandler(TaskCenter taskCenter) {
        this.taskCenter = taskCenter;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.taskCenter.showTasksOfType(this.taskCenter.tab);
                this.taskCenter.loadingDialog.dismiss();
                break;
            case 1:
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.taskCenter.context, "获取成功！", 0).show();
                this.taskCenter.showTasksOfType(this.taskCenter.tab);
                ((RewardActivity) this.taskCenter.context).refreshToolbar();
                this.taskCenter.loadingDialog.dismiss();
                break;
            case 2:
                Toast.makeText(this.taskCenter.context, "获取超时！", 0).show();
                this.taskCenter.loadingDialog.dismiss();
                break;
            case 3:
                Toast.makeText(this.taskCenter.context, "获取失败！", 0).show();
                this.taskCenter.loadingDialog.dismiss();
                break;
            case 4:
                Toast.makeText(this.taskCenter.context, "与服务器断开联接，请重新登录！", 0).show();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
