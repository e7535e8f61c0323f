/*
 * Plays the slot screen's sound effects through a SoundPool with up to five simultaneous streams.
 * The constructor starts the background loader at once, and play, stop and release do nothing
 * until that loader sets loaded.
 */
package com.evteza.GoldenFlower.slot;

import android.media.SoundPool;
import android.util.SparseArray;

import com.evteza.GoldenFlower.com.GameApplication;

public final class SlotSoundPlayer {
	SlotActivity activity = null;
	boolean loaded;
	/**
	 * Maps sound types 1 to 8 to the ids returned by SoundPool.load.
	 */
	SparseArray soundIds;
	SoundPool soundPool ;

	public SlotSoundPlayer(SlotActivity activity) {
		soundPool = null;
		this.activity = activity;
		soundPool = new SoundPool(5, 3, 100);
		soundIds = new SparseArray();
		new Thread(new SlotSoundLoader(this), "slotSound int Thread!!").start();
	}

	// stores a loaded sound only while the activity is still alive
	final void putSoundId(int soundType, Integer soundId) {
		// Sounds that finish loading after the activity has finished are not stored.
		if (activity != null && !activity.finished) {
			soundIds.put(soundType, soundId);
		}
	}

	public final int play(int soundType) {
		int streamID = 0;
		// Returns 0 when sounds are not loaded, the activity is paused, or the type is 10 or
		// above. Both channels use the application's volume setting.
		if (loaded && soundType < 10 && !activity.paused) {
			float vol = GameApplication.getInstance().getSoundVolume();
			streamID = soundPool.play((Integer) soundIds.get(soundType), vol, vol, 1, 0, 1.0F);
		}
		return streamID;
	}

	public final void release() {
		// Clearing loaded first makes a second release do nothing.
		if (loaded) {
			loaded = false;
			soundPool.release();
			soundIds.clear();
		}
	}

	public final void stop(int StreamID) {
		if (loaded) {
			soundPool.stop(StreamID);
		}
	}

}
