/*
 * Plays numbered sound effects through one SoundPool of up to 10 streams on the music stream. The
 * constructor starts the loading work on its own thread. The static helpers record a pool id under
 * an index and mark loading as done.
 */
package com.evteza.GoldenFlower.vcr;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.evteza.GoldenFlower.com.GameApplication;

/**
 * 声音播放
 * 
 */
public final class SoundPlayer {

	SoundPool soundPool;

	boolean loaded;

	SparseIntArray soundIds;

	VCRActivity activity;

	public SoundPlayer(VCRActivity activity) {
		this.soundPool = null;
		this.loaded = false;
		this.activity = activity;
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		soundIds = new SparseIntArray(25);
		new Thread(new SoundLoaderTask(this)).start();
	}

	/**
	 * 记录已加载的音效，界面已销毁时忽略
	 * 
	 * @param index
	 * @param soundId
	 */
	void addSound(int index, int soundId) {
		// Ids that arrive after the activity is destroyed are dropped.
		if (activity != null && !activity.destroyed) {
			soundIds.put(index, soundId);
		}
	}

	/**
	 * 播放音效
	 * 
	 * @param soundId
	 * @return
	 */
	public int playSound(int soundId) {
		int streamId = 0;
		// Returns 0 without playing until loading is marked done, for indices above 20, or while
		// the activity is paused. An index never recorded maps to pool id 0.
		if (loaded && (soundId <= 20) && !activity.paused) {
			GameApplication gApp = GameApplication.getInstance();
			float volume = gApp.getVolume();
			// Volumes above 0.3 are lowered by 0.3, so 0.8 plays at 0.5 while 0.25 stays 0.25.
			if (volume > 0.3) {
				volume = (float) (volume - 0.3);
			}
			streamId = soundPool.play(soundIds.get(soundId), volume, volume, 1,
					0, 1.0f);
		}
		return streamId;
	}

	public void release() {
		if (loaded) {
			// loaded is cleared before the release, so later playSound calls return 0 instead of
			// using the released pool.
			loaded = false;
			soundPool.release();
		}
	}

	static void setSoundId(SoundPlayer player, int index, int soundId) {
		player.addSound(index, soundId);
	}

	static void markLoaded(SoundPlayer player) {
		player.loaded = true;
	}

	public int play(int soundId) {
		return playSound(soundId);
	}

	public int playEffect(int soundId) {
		return playSound(soundId);
	}
}
