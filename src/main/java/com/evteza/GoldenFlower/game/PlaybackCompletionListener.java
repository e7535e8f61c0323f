/*
 * When a voice clip finishes, deletes its file, clears the shared playing flag and asks the owner
 * to play the next waiting clip. If the flag is already false, none of this happens.
 */
package com.evteza.GoldenFlower.game;

import android.media.MediaPlayer;

/** 播放完成事件监听器*/
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoiceRecorder owner;
	
	PlaybackCompletionListener(VoiceRecorder owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCompletion(MediaPlayer player) {
		if (VoiceRecorder.playing) {
			owner.playingFile.delete();
			VoiceRecorder.playing = false;
			owner.playNextVoice();
		}
	}
}
