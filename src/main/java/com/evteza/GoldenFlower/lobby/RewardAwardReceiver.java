/*
 * Socket listener for reward-claim and code-validation responses. On success it parses the award,
 * reports the gain, copies the updated player values into the application, sends what 0 to the
 * reward screen's UI handler, and clears the ReceiveActivityAwardRsp callback. On failure it sends
 * what 1 with the server's emsg as the message object. Any other type is ignored.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Message;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.d.Message2;
import com.evteza.d.JsonMessage;


import org.json.JSONException;
import org.json.JSONObject;

final class RewardAwardReceiver implements ReceiveListener {

    private final RewardActivity activity;

    RewardAwardReceiver(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceived(Message2 message) {
        ActivityAwardData awardData = new ActivityAwardData(); // 活动奖励数据
        Message msg; // 消息

        // The cast is unchecked, so every message passed to this listener must be a JsonMessage.
        JsonMessage json = (JsonMessage) message;
        JSONObject jobj = json.getJson();
        try {
            // ReceiveActivityAwardRsp 收到活动领奖回应
            // validateTianyiCodeRsp  天翼兑奖码回应
            if (jobj.getString("type").equals("ReceiveActivityAwardRsp") || jobj.getString("type").equals("validateTianyiCodeRsp")) {
                // succ 0 means success; any other value is treated as a failure and must carry
                // emsg.
                if (jobj.getInt("succ") == 0) {
                    awardData.parse(jobj); // 取活动奖励数据
                    RewardActivity.trackRewardGain(awardData);

                    // 更新至客户端静态区
                    GameApplication.getInstance().setSlotZ(
                            awardData.getRoomCount());
                    GameApplication.getInstance().setFee(awardData.getFee());
                    GameApplication.getInstance().setPosX(awardData.getPosX());
                    GameApplication.getInstance().setPosY(awardData.getPosY());
                    GameApplication.getInstance().setPosZ(awardData.getPosZ());
                    GameApplication.getInstance().setSlotX(awardData.getSlotX());
                    GameApplication.getInstance().setLevel(awardData.getLevel());

                    activity.uiHandler.sendEmptyMessage(0); // 领取成功

                    // 注销回调
                    SocketMessageManager.getInstance().registerCallback("ReceiveActivityAwardRsp", null);
                } else {
                    msg = new Message();
                    msg.what = 1;
                    msg.obj = jobj.getString("emsg");
                    activity.uiHandler.sendMessage(msg); // 领取失败
                }
            }
        } catch (JSONException e) {
            // A missing type, succ, emsg or award field ends handling here without any UI message.
            e.printStackTrace();
        }
    }

}
