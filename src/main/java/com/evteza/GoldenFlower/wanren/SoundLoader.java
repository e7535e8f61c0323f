/*
 * Background task that fills SoundPlayer's SoundPool with the game's clips and maps each to a
 * fixed key from 1 to 21, the numbers passed to playSound. It runs on the thread SoundPlayer
 * starts in its constructor, and it sets ready only after the last load call, so playSound stays
 * silent until then. Each id is stored only while the activity exists and has not exited, but the
 * loads go ahead after an exit. An out-of-memory error releases the pool and empties the map; any
 * other exception is only logged.
 */
package com.evteza.GoldenFlower.wanren;

import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

final class SoundLoader implements Runnable {
	final SoundPlayer player;

	SoundLoader(SoundPlayer player) {
		this.player = player;
	}

	@Override
	public final void run() {
		try {
			Logger2.info("Wrc", "WanRenSound init start -----------");
			int soundId;
			// Key 1. CountdownView uses these keys: 4 and 5 for its countdown cues, 6 to 9 for the
			// random voice clips and 14 for the last-seconds tick.
			soundId = this.player.soundPool.load(this.player.activity, R.raw.g_deal, 1);
			// The activity check is repeated before each put, so an exit partway through stops any
			// further mapping.
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(1, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.g_addchip, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(2, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_add_chip, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(3, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_start, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(4, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_start_add, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(5, soundId);
			}

			// Keys 6 to 9 are the four voice clips chosen by nextInt(4) + 6.
			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_add_voice_0, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(6, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_add_voice_1, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(7, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_add_voice_2, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(8, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_add_voice_full, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(9, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_s_win, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(10, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_s_lose, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(11, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_end_win, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(12, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_end_lost, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(13, soundId);
			}

			// Key 14 plays on the last seconds of a countdown.
			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_time, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(14, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_exit, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(15, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_select_bt, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(16, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.g_recvgift, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(17, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.g_egg, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(18, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.g_flop, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(19, soundId);
			}

			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_sit, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(20, soundId);
			}
			
			soundId = this.player.soundPool.load(this.player.activity, R.raw.wrc_invite, 1);
			if (this.player.activity != null && !this.player.activity.isExited) {
				this.player.soundIds.put(21, soundId);
			}

			// Set once every load has been called; SoundPool loads asynchronously, so a clip may
			// still be decoding when it is first played.
			this.player.ready = true;
			Logger2.info("Wrc", "WanRenSound init end -------------");
		} catch (OutOfMemoryError oom) {
			Logger2.info("Wrc", "WanRenSound init error");
			this.player.ready = false;
			this.player.soundPool.release();
			this.player.soundIds.clear();
			System.gc();
		} catch (Exception exception) {
			Logger2.info("Wrc", "WanRenSound init error");
			exception.printStackTrace();
		}
	}
}
