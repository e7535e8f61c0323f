/*
 * Chains voice playback. When the MediaPlayer finishes a clip started by
 * VoiceRecorder.playNextClip, it deletes that clip's file, clears the playing flag and starts the
 * next queued clip.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.media.MediaPlayer;

import com.evteza.GoldenFlower.c.Logger2;

// 播放语音录制结束完成
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
	final VoiceRecorder voiceRecorder;

	PlaybackCompletionListener(VoiceRecorder voiceRecorder)
	{
		super();
		this.voiceRecorder = voiceRecorder;
	}

	@Override
	public void onCompletion(MediaPlayer m)
	{
		if (voiceRecorder.playing)
		{
			// 语音播放结束，删除音频文件
			Logger2.info("WrSlot", "-- 语音播放结束，删除播放文件");
			voiceRecorder.audioFile.delete();
			// Must be cleared before playNextClip, which returns at once while playing is true.
			voiceRecorder.playing = false;
			voiceRecorder.playNextClip();// 播放下一个语音
		}
	}

}
