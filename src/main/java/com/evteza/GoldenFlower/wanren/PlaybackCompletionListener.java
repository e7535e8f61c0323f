/*
 * Chains voice playback: when a clip ends while the shared playing flag is set, it deletes the
 * played file, resets playback state and starts the next clip; otherwise it does nothing.
 */
package com.evteza.GoldenFlower.wanren;

import android.media.MediaPlayer;

import com.evteza.GoldenFlower.c.Logger2;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final VoiceChatManager controller;

    PlaybackCompletionListener(VoiceChatManager controller) {
        this.controller = controller;
    }

	@Override
	public final void onCompletion(MediaPlayer mp) {
		if (VoiceChatManager.playing) {
			Logger2.info("Wrc", "-- 语音播放结束，删除播放文件");
			controller.currentFile.delete();
			VoiceChatManager.resetPlayback();
			controller.playNextVoice();
		}
	}
}
