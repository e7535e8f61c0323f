/*
 * Plays short clips by key through a SoundPool that SoundLoader fills on its own thread; play and
 * playEffect are aliases of playSound.
 */
package com.evteza.GoldenFlower.wanren;

import android.media.SoundPool;
import android.util.SparseIntArray;

import com.evteza.GoldenFlower.com.GameApplication;

public final class SoundPlayer {
	WrcActivity activity;
	SoundPool soundPool;
	SparseIntArray soundIds;
	boolean ready;

	public SoundPlayer(WrcActivity activity) {
		super();
		this.activity = activity;
		this.soundPool = null;
		// Allows up to 10 streams at once on stream type 3, the music stream.
		this.soundPool = new SoundPool(10, 3, 100);
		this.soundIds = new SparseIntArray();
		new Thread(new SoundLoader(this), "WrcSound int Thread!!").start();
	}

	public final int playSound(int soundType) {
		int streamId = 0;
		// Returns 0 without playing until loading finishes, while the activity is paused, or for
		// keys of 22 and above; a key that was never mapped looks up as 0.
		if (this.ready && soundType < 22) {
			if (!activity.isPaused) {
				float volume = GameApplication.getInstance().getSoundVolume();
				streamId = this.soundPool.play(this.soundIds.get(soundType), volume, volume, 1, 0, 1.0F);
			}
		}
		return streamId;
	}

	public final void release() {
		// Acts only once loading has finished; during loading this call does nothing.
		if (this.ready) {
			this.ready = false;
			this.soundPool.release();
			this.soundIds.clear();
		}
	}

	public final int play(int soundType) {
		return playSound(soundType);
	}

	public final int playEffect(int soundType) {
		return playSound(soundType);
	}
}
