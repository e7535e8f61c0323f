/*
 * Loads the player's task list from the server and turns it into rows for TaskAdapter. The
 * constructor registers itself as the static instance, shows a loading dialog and sends the enter
 * request. TaskResponseListener stores the reply in rewards and posts to TaskCenterHandler, which
 * calls showTasksOfType and dismisses the dialog. Claims go out through claimTask and return along
 * the same path. taskItems is shared with the adapter, so rebuilding it and calling
 * notifyDataSetChanged refreshes the list.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Context;
import android.os.Handler;

import com.game.res.DrawableIds;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.c.a.TaskRequests;
import com.evteza.d.b.a.TaskListResponse;
import com.evteza.b.ReceiveListener;
import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.List;

public final class TaskCenter {
    /**
     * Each constructor call replaces it, so it points at the latest TaskCenter; TaskAdapter
     * reaches claimTask through it.
     */
    static TaskCenter instance;
    Context context;
    /**
     * Task type currently shown; for tab 2, showTasksOfType rebuilds no rows.
     */
    int tab = 0;
    /**
     * Null until the first successful EnterTaskCenterRsp; holds the server-side task models.
     */
    List rewards;
    ArrayList taskItems = new ArrayList();
    TaskListResponse taskStore = new TaskListResponse();
    TaskAdapter adapter;
    Handler handler = new TaskCenterHandler(this);
    LoadingDialog loadingDialog;
    private ReceiveListener responseListener = new TaskResponseListener(this);

    public TaskCenter(Context context, int tab) {
        this.context = context;
        this.adapter = new TaskAdapter(context, this.taskItems);
        this.tab = tab;
        // Set before anything else so that row taps in the adapter reach this object.
        instance = this;
        this.loadingDialog = new LoadingDialog(context);
        // requestTaskList then attaches a cancel listener that abandons the pending list request.
        this.loadingDialog.show();
        requestTaskList();
    }

    private static int getTaskIconRes(int taskId) {
        // For example, task id 7 gives "task_item_7". If DrawableIds has no such field, or reading
        // it throws, the coin icon id is returned.
        String fieldName = String.format("task_item_%d", new Object[]{Integer.valueOf(taskId)});
        int res = R.drawable.task_coin_icon;
        // Looks up the per-task icon by field name; falls back to the coin icon
        try {
            res = DrawableIds.class.getField(fieldName).getInt(new DrawableIds());
        } catch (Exception e) {
        }
        return res;
    }

    private void requestTaskList() {
        this.loadingDialog.setOnCancelListener(new TaskLoadCancelListener(this));
        TaskRequests.getInstance();
        TaskRequests.requestEnterTaskCenter(this.responseListener);
    }

    public final void onDisconnected() {
        this.handler.sendEmptyMessage(4);
    }

    public final void showTasksOfType(int type) {
        this.tab = type;
        // With no data yet, a new request is sent and the rebuild below is skipped; the handler
        // calls back here when data arrives.
        if (this.rewards == null) {
            requestTaskList();
        }
        // Tab 2 leaves taskItems as they are. Otherwise the list is cleared and refilled with only
        // the models whose type equals the requested type, so models of types 0, 1, 0 give two
        // rows for type 0.
        if (this.tab != 2 && this.rewards != null) {
            int taskId;
            this.taskItems.clear();
            for (int i = 0; i < this.rewards.size(); i++) {
                if (((com.evteza.d.b.models.TaskItem) this.rewards.get(i)).getType() == type) {
                    TaskItem item = new TaskItem();
                    item.title = ((com.evteza.d.b.models.TaskItem) this.rewards.get(i)).getName();
                    item.amount = ((com.evteza.d.b.models.TaskItem) this.rewards.get(i)).getAwards();
                    item.description = ((com.evteza.d.b.models.TaskItem) this.rewards.get(i)).getInfo();
                    item.taskId = ((com.evteza.d.b.models.TaskItem) this.rewards.get(i)).getId();
                    taskId = ((com.evteza.d.b.models.TaskItem) this.rewards.get(i)).getId();
                    // The icon resource from getTaskIconRes is loaded through the LobbyActivity
                    // singleton.
                    item.icon = LobbyActivity.getInstance().loadBitmap(getTaskIconRes(taskId));
                    item.state = ((com.evteza.d.b.models.TaskItem) this.rewards.get(i)).getStatus();
                    this.taskItems.add(item);
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void claimTask(TaskItem item) {
        // Only state 0 sends a claim. The dialog is shown again, and its cancel listener is
        // replaced with one that clears the award request.
        if (item.state == 0) {
            this.loadingDialog.show();
            this.loadingDialog.setOnCancelListener(new TaskClaimCancelListener(this));
            TaskRequests.getInstance();
            TaskRequests.requestReceiveTaskAward(item.taskId, this.responseListener);
        }
    }
}
