/*
 * Receives server replies for the task center and turns them into handler messages. Non-JSON
 * messages are ignored, and each reply type is skipped when TaskCenter has no context.
 * EnterTaskCenterRsp refreshes rewards, ReceiveTaskAwardRsp updates the coin balance and the
 * claimed task, CommonRsp reports success or failure, and AuthFailRsp triggers the disconnect
 * notice. Data is changed here, while everything shown on screen waits for TaskCenterHandler.
 */
package com.evteza.GoldenFlower.lobby;

import com.dataeye.DCCoin;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;

import com.evteza.b.ReceiveListener;

import org.json.JSONException;
import org.json.JSONObject;

final class TaskResponseListener implements ReceiveListener {
    final TaskCenter taskCenter;

    TaskResponseListener(TaskCenter taskCenter) {
        this.taskCenter = taskCenter;
    }

    @Override
    public final void onReceived(Message2 message) {
        if ((message instanceof JsonMessage)) {
            JsonMessage jsonMessage = (JsonMessage) message;
            GoldenFUtils.DebugLog("onReceived type :" + jsonMessage.getType());
            if (jsonMessage.getType().equals("EnterTaskCenterRsp")) {
                if (this.taskCenter.context == null)
                    return;
                try {
                    JSONObject json = jsonMessage.getJson();
                    // succ 0 means success. A non-zero succ or a JSON error sends no message, so
                    // the loading dialog stays open until cancelled.
                    if (json.getInt("succ") == 0) {
                        // The store is cleared before parsing so tasks from an earlier load do not
                        // remain; rewards is then taken from the store.
                        this.taskCenter.taskStore.clearItems();
                        this.taskCenter.taskStore.parse(jsonMessage.getJson());
                        this.taskCenter.rewards = this.taskCenter.taskStore.getItems();
                        this.taskCenter.handler.sendEmptyMessage(0);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (jsonMessage.getType().equals("ReceiveTaskAwardRsp")) {
                if (this.taskCenter.context == null)
                    return;
                try {
                    JSONObject json = jsonMessage.getJson();
                    if (json.getInt("succ") == 0) {
                        TaskRewardResult result = new TaskRewardResult();
                        result.parse(jsonMessage.getJson());
                        // The amount is the new coin total, so the gain is new minus old. With
                        // 1000 coins and an amount of 1200, 200 is recorded, then the balance is
                        // set to 1200. Setting the balance first would record a gain of 0.
                        DCCoin.gain("任务奖励", "金币", result.getAmount() - GameApplication.getInstance().getSlotZ(), result.getAmount());
                        GameApplication.getInstance().setSlotZ(result.getAmount());
                        int id = result.getTaskId();
                        // Calls markDone on the first model whose id matches, so the rebuild
                        // triggered by message 1 shows the change. The loop expects rewards to be
                        // loaded.
                        for (int i = 0; i < this.taskCenter.rewards.size(); ++i) {
                            if (((com.evteza.d.b.models.TaskItem) this.taskCenter.rewards.get(i)).getId() == id) {
                                ((com.evteza.d.b.models.TaskItem) this.taskCenter.rewards.get(i)).markDone();
                                break;
                            }
                        }
                        this.taskCenter.handler.sendEmptyMessage(1);
                        return;
                    } else {
                        // A refused claim sends message 3, the failure toast.
                        this.taskCenter.handler.sendEmptyMessage(3);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (jsonMessage.getType().equals("CommonRsp")) {
                if (this.taskCenter.context == null)
                    return;
                try {
                    JSONObject json = jsonMessage.getJson();
                    // A non-zero succ logs emsg and sends failure. Zero sends 1, the same message
                    // as a successful claim, so the list is rebuilt and the toolbar refreshed.
                    if (json.getInt("succ") != 0) {
                        GoldenFUtils.DebugLog("getSeverDataFailed error code :" + jsonMessage.getJson().getString("emsg"));
                        this.taskCenter.handler.sendEmptyMessage(3);
                        return;
                    } else {
                        this.taskCenter.handler.sendEmptyMessage(1);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Needs only a live context; onDisconnected posts message 4.
            if ((jsonMessage.getType().equals("AuthFailRsp")) && (this.taskCenter.context != null))
                this.taskCenter.onDisconnected();
        }
    }
}
