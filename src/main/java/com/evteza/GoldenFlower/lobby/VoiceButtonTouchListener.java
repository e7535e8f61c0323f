/*
 * Drives hold-to-talk recording on the voice button, using ChattingActivity's pendingCount as the
 * recording state. A press starts an AmrRecorder named after the current time, then the polling
 * task. A release stops the recorder, then either sends the recording under that same time or
 * discards it when ChattingActivity.playbackVolume is below typeOutgoing. A failed start resets
 * the state to typeIncoming.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.MotionEvent;
import android.view.View;

import com.evteza.GoldenFlower.com.AmrRecorder;

import java.io.IOException;

final class VoiceButtonTouchListener implements View.OnTouchListener {

    final ChattingActivity activity;

    VoiceButtonTouchListener(ChattingActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 is ACTION_DOWN. A press while pendingCount already equals statusUnread is
            // ignored, so a second press cannot start a second recorder.
            case 0:
                if (ChattingActivity.statusUnread != activity.pendingCount) {
                    activity.lastMessageTime = System.currentTimeMillis();
                    activity.playerSession = new AmrRecorder(activity.lastMessageTime + "");
                    activity.pendingCount = ChattingActivity.statusUnread;
                    try {
                        activity.playerSession.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // stop releases the recorder that did not start.
                        activity.playerSession.stop();
                        activity.pendingCount = ChattingActivity.typeIncoming;
                        break;
                    }
                    // The polling task starts only after the recorder started without error.
                    activity.startRecordTask();
                    break;
                }
                break;
            // Action 1 is ACTION_UP, and only a release during recording acts. The state leaves
            // statusUnread before stop, which also ends the polling loop.
            case 1:
                if (ChattingActivity.statusUnread == activity.pendingCount) {
                    activity.pendingCount = ChattingActivity.statusUnprocessed;
                    activity.playerSession.stop();
                    ChattingActivity.lastTick = 0.0;
                    if (ChattingActivity.playbackVolume >= ChattingActivity.typeOutgoing) {
                        try {
                            activity.sendRecordedVoice(activity.lastMessageTime);
                            break;
                        } catch (IOException e22) {
                            e22.printStackTrace();
                            break;
                        }
                    } else {
                        activity.lastMessageTime = 0;
                        activity.pendingCount = ChattingActivity.typeIncoming;
                        break;
                    }
                }
                break;
        }
        // Returns false, so the event is not consumed and the view's own handling still runs.
        return false;
    }
}
