/*
 * Socket listener for the activity center response: it stores the list array into the reward
 * screen's activityJsonArray, signals the handler with what 0, and then clears the
 * EnterActivityCenterRsp callback.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;

import com.evteza.b.ReceiveListener;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.d.Message2;
import com.evteza.d.JsonMessage;

import org.json.JSONException;

final class RewardListReceiver implements ReceiveListener {

    private final RewardActivity activity;
    private final Handler handler;

    RewardListReceiver(RewardActivity activity, Handler handler){
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void onReceived(Message2 message) {

        JsonMessage json = (JsonMessage) message; // 活动列表回应
        try {
            activity.activityJsonArray = json.getJson().getJSONArray("list");
            // The handler is signalled only after the array is stored; if list is missing, the
            // signal is skipped but the callback is still cleared.
            handler.sendEmptyMessage(0); // 消息通知

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 注销回调
        SocketMessageManager.getInstance().registerCallback(
                "EnterActivityCenterRsp", null);
    }

}
