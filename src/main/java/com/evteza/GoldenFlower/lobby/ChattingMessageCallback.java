/*
 * Reloads the chat messages of the given ChattingActivity whenever its handler delivers any
 * message, and returns true so the message counts as handled.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

final class ChattingMessageCallback implements Handler.Callback {

    final ChattingActivity activity;

    ChattingMessageCallback(ChattingActivity activity) {
        this.activity = activity;
    }

    public final boolean handleMessage(Message message) {
        activity.loadMessages();
        return true;
    }
}
