/*
 * Routes each received socket message to a GameApplication handler chosen by its type string, for
 * example "olsPush" to parseOls. Types that match none of the seven names are ignored. Every
 * message is cast to JsonMessage, so only JsonMessage instances may be passed in.
 */
package com.evteza.GoldenFlower.com;

import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;

/**
 * 单纯用来分辨 socket 推送消息，分配给 GameApplication 处理。
 */
final class MessageDispatcher implements ReceiveListener {

    @SuppressWarnings("unused")
    final GameApplication app;

    MessageDispatcher(final GameApplication app) {
        this.app = app;
    }

    @Override
    public void onReceived(final Message2 m) {
        // Handlers are reached through GameApplication.getInstance() rather than the app field,
        // and feePush goes to a static method.
        final JsonMessage inmsg = (JsonMessage) m;
        if (inmsg.getType().equals("SpeakerMessagePush")) {
            GameApplication.getInstance().saveSpeakerMessages(inmsg);
        } else if (inmsg.getType().equals("SystemMessagePush")) {
            GameApplication.getInstance().saveSystemMessages(inmsg);
        } else if (inmsg.getType().equals("UserMessagePush")) {
            GameApplication.getInstance().saveUserMessages(inmsg);
        } else if (inmsg.getType().equals("olsPush")) {
            GameApplication.getInstance().parseOls(inmsg);
        } else if (inmsg.getType().equals("OtherMessagePush")) {
            GameApplication.getInstance().parseloginData(inmsg);
        } else if (inmsg.getType().equals("SystemPostPush")) {
            GameApplication.getInstance().parseSystemPostPush(inmsg);
        } else if (inmsg.getType().equals("feePush")) {
            GameApplication.reportChargeSuccess(inmsg);
        }

    }

}
