/*
 * Handles the live SDK's handler messages by their what code: binding first, then chat-room login,
 * then gift results. Each outcome is reported with a log line or a short toast.
 */
package com.evteza.GoldenFlower.vcr;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.evteza.GoldenFlower.c.Logger2;
import com.fenberix.live.sdk.FenberixLive;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftResp;

/**
 * Callback for messages from the FenberixLive SDK. Every case returns false, so the message is never
 * marked as consumed.
 */
final class VcrFenberixCallback implements Handler.Callback {
    final VCRActivity activity;

    VcrFenberixCallback(VCRActivity vCRActivity) {
        this.activity = vCRActivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            // Bind succeeded: logs in to the chat room and asks the SDK to close audio and video
            // when the screen goes off. Only case 20 sets fenberixLive here, so that message must
            // come first.
            case 0:
                Logger2.info(VCRActivity.TAG, "--bind--");
                this.activity.loginChatRoom();
                this.activity.fenberixLive.setScreenOffCloseAudioVideo(true);
                return false;
            case 1:
                Logger2.info(VCRActivity.TAG, "BindFail");
                return false;
            case 2:
                // Duration 0 is Toast.LENGTH_SHORT. The texts report chat-room login success and,
                // with message.obj appended, login failure.
                Toast.makeText(this.activity, "登录聊天房间成功.", 0).show();
                return false;
            case 3:
                Toast.makeText(this.activity, "登录聊天房间失败 : " + message.obj, 0).show();
                return false;
            case 4:
            default:
                return false;
            case 5:
                // Only a UserGiveGiftResp in obj is handled. A goods type of "4" brings a toast
                // saying the named item was bought.
                if (!(message.obj == null || !(message.obj instanceof UserGiveGiftResp))) {
                    UserGiveGiftResp userGiveGiftResp = (UserGiveGiftResp) message.obj;
                    Log.d(VCRActivity.TAG, "UserGiveGiftResp : " + userGiveGiftResp);
                    if (userGiveGiftResp != null && "4".equals(userGiveGiftResp.getGoodsType())) {
                        Toast.makeText(this.activity, String.valueOf(userGiveGiftResp.getGoodsName()) + "购买成功.", 0).show();
                    }
                }
                return false;
            case 6:
                // arg1 holds the error code; obj must be a String or null, since it is cast
                // directly. Both go into the gift-send failure toast.
                int errorCode = message.arg1;
                String str = (String) message.obj;
                Toast.makeText(this.activity, "礼物发送失败 : " + str + "(errorCode:" + errorCode + ")", 0).show();
                return false;
            case 20:
                // Gets the SDK singleton, stores it on the activity and binds it to the activity's
                // fenberixHandler.
                this.activity.fenberixLive = FenberixLive.getInstance();
                this.activity.fenberixLive.binding(this.activity.fenberixHandler);
                return false;
        }
    }
}
