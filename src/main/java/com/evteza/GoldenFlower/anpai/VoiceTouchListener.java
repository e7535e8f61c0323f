/*
 * Runs the hold-to-talk voice button. On press it mutes game music and starts recording if voice
 * is ready and category 2 is affordable, or shows a too-fast alert. On release while ready it
 * restores music, stops recording, starts a 15-tick cooldown and dismisses the dialog if recording
 * had started.
 */
package com.evteza.GoldenFlower.anpai;

import android.view.MotionEvent;
import android.view.View;

import com.evteza.GoldenFlower.GoldenFUtils;

final class VoiceTouchListener implements View.OnTouchListener {
    VoiceTouchListener(PlayChatDialog pcd) {
        this.dialog = pcd;
    }

    final PlayChatDialog dialog;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean isProcessed = false;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (dialog.voiceReady) {

                if (dialog.canAfford(2)) {
                    GoldenFUtils.setGameMusicVolumeMute();
                    dialog.activity.getSeatView().startRecording();
                    dialog.voiceActive = true;
                }
            } else {
                dialog.activity.showAlert("先喝杯咖啡休息会吧，您说话太快了^_^");
            }
            break;
        case MotionEvent.ACTION_UP:
            // The cooldown and stopRecording run on any release while ready, even if canAfford
            // refused on press.
            if (dialog.voiceReady) {
                GoldenFUtils.setGameMusicVolume();
                dialog.voiceCountdown = 15;
                dialog.voiceReady = false;
                dialog.activity.getSeatView().stopRecording();

                if (dialog.voiceActive) {
                    dialog.voiceActive = false;
                    dialog.dismiss();
                }
            }
            break;
        }
        return isProcessed;
    }
}
