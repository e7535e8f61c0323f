/*
 * Polls an active recording on its own thread until pendingCount leaves statusUnread. Every 200 ms
 * it refreshes the level, stores the recorder's amplitude in ChattingActivity.lastTick and posts
 * message 1. Once playbackVolume reaches a nonzero maxRecordSeconds, it posts message 0 so
 * VoicePollHandler stops the recording.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;

final class VoicePollRunnable implements Runnable {

    final ChattingActivity activity;
    Handler handler;

    VoicePollRunnable(ChattingActivity activity) {
        this.activity = activity;
        // The handler binds to the looper of the thread that constructs this runnable, so its
        // messages are handled there rather than on the polling thread.
        this.handler = new VoicePollHandler(this);
    }

    public final void run() {
        ChattingActivity.clearVoiceState();
        while (ChattingActivity.statusUnread == activity.pendingCount) {
            // A maxRecordSeconds of 0 disables the limit.
            if (ChattingActivity.playbackVolume >= ChattingActivity.maxRecordSeconds && ChattingActivity.maxRecordSeconds != 0) {
                handler.sendEmptyMessage(0);
            } else {
                try {
                    Thread.sleep(200);
                    ChattingActivity.refreshVoiceLevel();
                    // Checked again after the sleep, because a release during those 200 ms stops
                    // the recorder.
                    if (ChattingActivity.statusUnread == activity.pendingCount) {
                        ChattingActivity.lastTick = activity.playerSession.getAmplitude();
                        handler.sendEmptyMessage(1);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
