/*
 * Handles messages from VoicePollRunnable on the looper of the thread that constructed it. Message
 * 0, sent when the recording limit is reached, stops an active recording the way a button release
 * does. The state moves to statusUnprocessed, or falls back to typeIncoming when
 * ChattingActivity.playbackVolume is under 1.0. Other message ids, including the level ticks, do
 * nothing here.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

final class VoicePollHandler extends Handler {
    final VoicePollRunnable poll;

    VoicePollHandler(VoicePollRunnable runnable) {
        this.poll = runnable;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (ChattingActivity.statusUnread == poll.activity.pendingCount) {
                    poll.activity.pendingCount = ChattingActivity.statusUnprocessed;
                    poll.activity.playerSession.stop();
                    ChattingActivity.lastTick = 0.0;
                    if (ChattingActivity.playbackVolume < 1.0d) {
                        poll.activity.pendingCount = ChattingActivity.typeIncoming;
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
