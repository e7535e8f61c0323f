/*
 * Fills the owner's sound table. Each step loads one raw resource into the owner's SoundPool and
 * registers the returned pool id under a fixed key; the keys run from 1 to 56 and each is used
 * once. Then the owner is marked loaded. SoundPool.load returns once loading is queued, so
 * markLoaded runs after every load has been requested, not necessarily after every sample is
 * decoded.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

/**
 * 加载声音资源
 */
final class SoundLoadTask implements Runnable {
	/**
	 * Supplies both the soundPool and the activity used as the load Context, and is the target of
	 * registerSound and markLoaded.
	 */
	final SoundManager owner;

	SoundLoadTask(SoundManager aOwner) {
		this.owner = aOwner;
	}

	@Override
	public final void run() {
		Logger2.info("VCRSound", "init--start");
		// The table is filled in ascending key order, and every sound is loaded with the same
		// priority, 1.
		SoundManager.registerSound(this.owner, 1,
				this.owner.soundPool.load(this.owner.activity, R.raw.g_deal, 1));
		SoundManager.registerSound(this.owner, 2,
				this.owner.soundPool.load(this.owner.activity, R.raw.g_addchip, 1));

		SoundManager.registerSound(this.owner, 3,
				this.owner.soundPool.load(this.owner.activity, R.raw.wrc_add_chip, 1));
		SoundManager.registerSound(this.owner, 4,
				this.owner.soundPool.load(this.owner.activity, R.raw.wrc_start, 1));
		SoundManager.registerSound(this.owner, 5,
				this.owner.soundPool.load(this.owner.activity, R.raw.ap_xz, 1));
		// Keys 6 to 9 form a consecutive run of four add voices, so a key picked as nextInt(4)+6
		// always lands in this group.
		SoundManager.registerSound(this.owner, 6,
				this.owner.soundPool.load(this.owner.activity, R.raw.wrc_add_voice_0, 1));
		SoundManager.registerSound(this.owner, 7,
				this.owner.soundPool.load(this.owner.activity, R.raw.wrc_add_voice_1, 1));
		SoundManager.registerSound(this.owner, 8,
				this.owner.soundPool.load(this.owner.activity, R.raw.wrc_add_voice_2, 1));
		SoundManager.registerSound(this.owner, 9,
				this.owner.soundPool.load(this.owner.activity, R.raw.wrc_add_voice_full, 1));
		// Keys 10 to 13 are two win/lose pairs: wrc_s_win and wrc_s_lose, then wrc_end_win and
		// wrc_end_lost.
		SoundManager.registerSound(this.owner, 10,
				this.owner.soundPool.load(this.owner.activity, R.raw.wrc_s_win, 1));
		SoundManager.registerSound(this.owner, 11,
				this.owner.soundPool.load(this.owner.activity, R.raw.wrc_s_lose, 1));
		SoundManager.registerSound(this.owner, 12,
				this.owner.soundPool.load(this.owner.activity, R.raw.wrc_end_win, 1));
		SoundManager.registerSound(this.owner, 13,
				this.owner.soundPool.load(this.owner.activity, R.raw.wrc_end_lost, 1));
		SoundManager.registerSound(this.owner, 14,
				this.owner.soundPool.load(this.owner.activity, R.raw.wrc_time, 1));
		SoundManager.registerSound(this.owner, 15,
				this.owner.soundPool.load(this.owner.activity, R.raw.wrc_exit, 1));
		SoundManager.registerSound(this.owner, 16,
				this.owner.soundPool.load(this.owner.activity, R.raw.wrc_select_bt, 1));
		// Keys 17 and 50 both load g_recvgift, so that resource gets two separate pool entries and
		// two separate pool ids.
		SoundManager.registerSound(this.owner, 17,
				this.owner.soundPool.load(this.owner.activity, R.raw.g_recvgift, 1));
		
		SoundManager.registerSound(this.owner, 18,
				this.owner.soundPool.load(this.owner.activity, R.raw.g_egg, 1));
		SoundManager.registerSound(this.owner, 19,
				this.owner.soundPool.load(this.owner.activity, R.raw.g_flop, 1));
		
		/*聊天声音*/
		SoundManager.registerSound(this.owner, 20,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_01, 1));
		
		// Chat voices take keys 20 to 33: the seven game_chat_m files at 20 to 26, then the seven
		// game_chat_f files at 27 to 33. A chat file's key is therefore its number plus 19 or plus
		// 26; for example, game_chat_f_03 is key 29.
		SoundManager.registerSound(this.owner, 21,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_02, 1));
		SoundManager.registerSound(this.owner, 22,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_03, 1));
		SoundManager.registerSound(this.owner, 23,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_04, 1));
		SoundManager.registerSound(this.owner, 24,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_05, 1));
		SoundManager.registerSound(this.owner, 25,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_06, 1));
		SoundManager.registerSound(this.owner, 26,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_07, 1));
		SoundManager.registerSound(this.owner, 27,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_01, 1));
		SoundManager.registerSound(this.owner, 28,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_02, 1));
		SoundManager.registerSound(this.owner, 29,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_03, 1));
		SoundManager.registerSound(this.owner, 30,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_04, 1));
		SoundManager.registerSound(this.owner, 31,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_05, 1));
		SoundManager.registerSound(this.owner, 32,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_06, 1));
		SoundManager.registerSound(this.owner, 33,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_07, 1));
		
		/*表情声音*/
		SoundManager.registerSound(this.owner, 34,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_01, 1));
		// Face sounds take keys 34 to 49 in file order, so game_face_NN sits at key NN plus 33;
		// for example, game_face_16 is key 49.
		SoundManager.registerSound(this.owner, 35,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_02, 1));
		SoundManager.registerSound(this.owner, 36,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_03, 1));
		SoundManager.registerSound(this.owner, 37,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_04, 1));
		SoundManager.registerSound(this.owner, 38,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_05, 1));
		SoundManager.registerSound(this.owner, 39,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_06, 1));
		SoundManager.registerSound(this.owner, 40,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_07, 1));
		SoundManager.registerSound(this.owner, 41,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_08, 1));
		SoundManager.registerSound(this.owner, 42,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_09, 1));
		SoundManager.registerSound(this.owner, 43,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_10, 1));
		SoundManager.registerSound(this.owner, 44,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_11, 1));
		SoundManager.registerSound(this.owner, 45,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_12, 1));
		SoundManager.registerSound(this.owner, 46,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_13, 1));
		SoundManager.registerSound(this.owner, 47,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_14, 1));
		SoundManager.registerSound(this.owner, 48,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_15, 1));
		SoundManager.registerSound(this.owner, 49,
				this.owner.soundPool.load(this.owner.activity, R.raw.game_face_16, 1));
		/*接收礼物的声音*/
		SoundManager.registerSound(this.owner, 50,
				this.owner.soundPool.load(this.owner.activity, R.raw.g_recvgift, 1));
		
		// Keys 51 to 56 are single sounds outside the numbered groups, and ap_changecard at 56 is
		// the highest key.
		SoundManager.registerSound(this.owner, 51,
				this.owner.soundPool.load(this.owner.activity, R.raw.m_ready, 1));
		
		SoundManager.registerSound(this.owner, 52,
				this.owner.soundPool.load(this.owner.activity, R.raw.f_ready, 1));
		
		SoundManager.registerSound(this.owner, 53,
				this.owner.soundPool.load(this.owner.activity, R.raw.slot_start, 1));
		
		SoundManager.registerSound(this.owner, 54,
				this.owner.soundPool.load(this.owner.activity, R.raw.lottery_xz_start, 1));
		
		SoundManager.registerSound(this.owner, 55,
				this.owner.soundPool.load(this.owner.activity, R.raw.slot_run_stop, 1));
		
		SoundManager.registerSound(this.owner, 56,
				this.owner.soundPool.load(this.owner.activity, R.raw.ap_changecard, 1));

		// Called only after all 56 registerSound calls, so when the loaded mark is set, every key
		// from 1 to 56 has been given a pool id.
		SoundManager.markLoaded(this.owner);
		Logger2.info("VCRSound", "init--end");
	}
}
