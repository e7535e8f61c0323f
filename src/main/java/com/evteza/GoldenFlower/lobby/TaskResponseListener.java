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

    TaskResponseListener(TaskCenter paramTaskCenter) {
        this.taskCenter = paramTaskCenter;
    }

    @Override
    public final void onReceived(Message2 paramMessage) {
        if ((paramMessage instanceof JsonMessage)) {
            JsonMessage localJsonMessage = (JsonMessage) paramMessage;
            GoldenFUtils.DebugLog("onReceived type :" + localJsonMessage.getType());
            if (localJsonMessage.getType().equals("EnterTaskCenterRsp")) {
                if (this.taskCenter.context == null)
                    return;
                try {
                    JSONObject localJSONObject1 = localJsonMessage.getJson();
                    if (localJSONObject1.getInt("succ") == 0) {
                        this.taskCenter.taskStore.clearItems();
                        this.taskCenter.taskStore.parse(localJsonMessage.getJson());
                        this.taskCenter.rewards = this.taskCenter.taskStore.getItems();
                        this.taskCenter.handler.sendEmptyMessage(0);
                        return;
                    }
                    return;
                } catch (JSONException localJSONException1) {
                    localJSONException1.printStackTrace();
                    return;
                }
            }
            if (localJsonMessage.getType().equals("ReceiveTaskAwardRsp")) {
                if (this.taskCenter.context == null)
                    return;
                try {
                    JSONObject localJSONObject2 = localJsonMessage.getJson();
                    if (localJSONObject2.getInt("succ") == 0) {
                        TaskRewardResult localTaskRewardResult = new TaskRewardResult();
                        localTaskRewardResult.parse(localJsonMessage.getJson());
                        DCCoin.gain("任务奖励", "金币", localTaskRewardResult.getAmount() - GameApplication.getInstance().getSlotZ(), localTaskRewardResult.getAmount());
                        GameApplication.getInstance().setSlotZ(localTaskRewardResult.getAmount());
                        int id = localTaskRewardResult.getTaskId();
                        for (int i = 0; i < this.taskCenter.rewards.size(); ++i) {
                            if (((com.evteza.d.b.models.TaskItem) this.taskCenter.rewards.get(i)).getId() == id) {
                                ((com.evteza.d.b.models.TaskItem) this.taskCenter.rewards.get(i)).markDone();
                                break;
                            }
                        }
                        this.taskCenter.handler.sendEmptyMessage(1);
                        return;
                    } else {
                        this.taskCenter.handler.sendEmptyMessage(3);
                        return;
                    }
                } catch (JSONException localJSONException2) {
                    localJSONException2.printStackTrace();
                    return;
                }
            }
            if (localJsonMessage.getType().equals("CommonRsp")) {
                if (this.taskCenter.context == null)
                    return;
                try {
                    JSONObject localJSONObject3 = localJsonMessage.getJson();
                    if (localJSONObject3.getInt("succ") != 0) {
                        GoldenFUtils.DebugLog("getSeverDataFailed error code :" + localJsonMessage.getJson().getString("emsg"));
                        this.taskCenter.handler.sendEmptyMessage(3);
                        return;
                    } else {
                        this.taskCenter.handler.sendEmptyMessage(1);
                        return;
                    }
                } catch (JSONException localJSONException3) {
                    localJSONException3.printStackTrace();
                    return;
                }
            }
            if ((localJsonMessage.getType().equals("AuthFailRsp")) && (this.taskCenter.context != null))
                this.taskCenter.onDisconnected();
        }
    }
}
