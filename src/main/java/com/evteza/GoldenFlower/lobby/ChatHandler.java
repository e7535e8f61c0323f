/*
 * Turns status codes posted to the chat screen into toasts. Code 0 shows a send-success message
 * and code 3 a notice that the server connection dropped and the user must log in again; every
 * other code is ignored.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

final class ChatHandler extends Handler {

    ChatHandler(final ChattingActivity activity) {
        this.activity = activity;
    }

    /**
     *
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 0:
            this.activity.showToast("发送成功！");
            break;
        case 3:
            this.activity.showToast("与服务器断开联接，请重新登录！");
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }

    final ChattingActivity activity;
}
