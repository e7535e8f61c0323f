/*
 * Loads the slot screen's eight sounds on a background thread. Each id returned by SoundPool.load
 * is stored under sound types 1 to 8, and only afterwards is loaded set, which enables the
 * player's play, stop and release. On OutOfMemoryError the pool is released and the ids cleared,
 * leaving the player unusable. Any other exception is only printed, and loaded stays false if it
 * happens before the last load.
 */
package com.evteza.GoldenFlower.slot;

import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

final class SlotSoundLoader implements Runnable {
	final SlotSoundPlayer soundPlayer ;
	
	SlotSoundLoader(SlotSoundPlayer soundPlayer) {
		this.soundPlayer = soundPlayer;
	}
	
	@Override
	public final void run() {
		try {
			Logger2.info("gamePlay", "gameSound init start -----------");
			// 游戏开始
			soundPlayer.putSoundId(1, soundPlayer.soundPool.load(soundPlayer.activity, R.raw.slot_start, 1));
			// 旋转中
			soundPlayer.putSoundId(2, soundPlayer.soundPool.load(soundPlayer.activity, R.raw.slot_run, 1));
			// 停止转动
			soundPlayer.putSoundId(3, soundPlayer.soundPool.load(soundPlayer.activity, R.raw.slot_run_stop, 1));
			// 翻牌声
			soundPlayer.putSoundId(4, soundPlayer.soundPool.load(soundPlayer.activity, R.raw.g_flop, 1));
			soundPlayer.putSoundId(5, soundPlayer.soundPool.load(soundPlayer.activity, R.raw.slot_point, 1));
			soundPlayer.putSoundId(6, soundPlayer.soundPool.load(soundPlayer.activity, R.raw.g_recvgift, 1));
			// 游戏结束
			soundPlayer.putSoundId(7, soundPlayer.soundPool.load(soundPlayer.activity, R.raw.slot_end, 1));
			soundPlayer.putSoundId(8, soundPlayer.soundPool.load(soundPlayer.activity, R.raw.g_static_gold, 1));
			// Set only after all eight loads return. A failure partway leaves the player silent.
			soundPlayer.loaded = true;
			Logger2.info("gamePlay", "gameSound init end -------------");
		} catch (OutOfMemoryError e) {
			Logger2.info("gamePlay", "gameSound init error");
			soundPlayer.loaded = false;
			// The pool is released here rather than by the player, because loaded is false and the
			// player's release would skip it.
			soundPlayer.soundPool.release();
			soundPlayer.soundIds.clear();
			System.gc();
		} catch (Exception ex) {
			Logger2.info("gamePlay", "gameSound init error");
			ex.printStackTrace();
		}
	}
}
