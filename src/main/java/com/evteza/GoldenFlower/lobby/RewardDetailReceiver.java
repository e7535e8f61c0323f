/*
 * Socket listener for the activity detail response. It stores the response's object into the
 * reward screen's detailJson, signals the given handler with what 0, and then clears the
 * GetActivityDetialRsp callback.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;

import com.evteza.b.ReceiveListener;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.d.Message2;
import com.evteza.d.JsonMessage;

import org.json.JSONException;

final class RewardDetailReceiver implements ReceiveListener {

    private final RewardActivity activity;
    private final Handler handler;

    RewardDetailReceiver(RewardActivity activity, Handler handler){
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void onReceived(Message2 message) {
        JsonMessage json = (JsonMessage) message; //GetActivityDetialRsp 活动详情回应
        try {
            activity.detailJson = json.getJson().getJSONObject("object");
            // The signal is sent only after detailJson is set; if object is missing, no message is
            // sent but the callback is still cleared.
            handler.sendEmptyMessage(0); // 消息通知

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 注销回调
        SocketMessageManager.getInstance().registerCallback(
                "GetActivityDetialRsp", null);
    }

}
