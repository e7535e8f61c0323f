/*
 * Fills GameSoundPlayer's SoundPool on the thread that the player's constructor starts, mapping
 * fixed integer keys to the sample ids returned by SoundPool.load. Keys run from 1 to 77 with
 * gaps, which fits play's rule of ignoring keys of 78 or more. Once every load call has returned,
 * it sets the player's loaded flag, which lets play, stop and release act. A failure leaves the
 * flag false.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

final class SoundLoader
  implements Runnable
{
  /**
   * The player whose pool, activity and key map this loader fills.
   */
  final GameSoundPlayer sound;
  
  SoundLoader(GameSoundPlayer paramGameSoundPlayer)
  {
    this.sound = paramGameSoundPlayer;
  }
  
  /**
   * SoundPool.load returns a sample id before decoding completes, so loaded only means every
   * sample was requested, not that every sample is ready to play.
   */
  public final void run()
  {
    try
    {
      // Log lines with the gamePlay tag mark the start and end of loading, and an error line
      // replaces the end line on failure.
      Logger2.info("gamePlay", "gameSound init start -----------");
      // Each call passes priority 1. putSoundId drops the id if the activity was destroyed in the
      // meantime, though the sample is still loaded into the pool.
      this.sound.putSoundId(1, this.sound.soundPool.load(this.sound.activity, R.raw.g_deal, 1));
      this.sound.putSoundId(2, this.sound.soundPool.load(this.sound.activity, R.raw.g_addchip, 1));
      this.sound.putSoundId(3, this.sound.soundPool.load(this.sound.activity, R.raw.g_alarm, 1));
      this.sound.putSoundId(4, this.sound.soundPool.load(this.sound.activity, R.raw.g_cmp_anim, 1));
      // Key 5 is never assigned, so play(5) looks up sample id 0; keys 18, 19, 28, 29, 38 and 39
      // are skipped the same way.
      this.sound.putSoundId(6, this.sound.soundPool.load(this.sound.activity, R.raw.g_cmp_light, 1));
      this.sound.putSoundId(7, this.sound.soundPool.load(this.sound.activity, R.raw.g_cmp_fire, 1));
      this.sound.putSoundId(8, this.sound.soundPool.load(this.sound.activity, R.raw.g_cmp_fail, 1));
      this.sound.putSoundId(9, this.sound.soundPool.load(this.sound.activity, R.raw.g_cmp_suc, 1));
      this.sound.putSoundId(10, this.sound.soundPool.load(this.sound.activity, R.raw.g_flop, 1));
      this.sound.putSoundId(11, this.sound.soundPool.load(this.sound.activity, R.raw.g_get_chip, 1));
      this.sound.putSoundId(12, this.sound.soundPool.load(this.sound.activity, R.raw.g_giveup, 1));
      this.sound.putSoundId(13, this.sound.soundPool.load(this.sound.activity, R.raw.g_static_gold, 1));
      this.sound.putSoundId(14, this.sound.soundPool.load(this.sound.activity, R.raw.g_win, 1));
      this.sound.putSoundId(15, this.sound.soundPool.load(this.sound.activity, R.raw.g_max_hand, 1));
      this.sound.putSoundId(16, this.sound.soundPool.load(this.sound.activity, R.raw.g_recvgift, 1));
      this.sound.putSoundId(17, this.sound.soundPool.load(this.sound.activity, R.raw.g_egg, 1));
      // Keys 20 to 27 and 30 to 37 load the m_ and f_ resources of the same names in the same
      // order, so adding 10 to a key picks the f_ counterpart of an m_ sound.
      this.sound.putSoundId(20, this.sound.soundPool.load(this.sound.activity, R.raw.m_cmp, 1));
      this.sound.putSoundId(21, this.sound.soundPool.load(this.sound.activity, R.raw.m_giveup, 1));
      this.sound.putSoundId(22, this.sound.soundPool.load(this.sound.activity, R.raw.m_follow1, 1));
      this.sound.putSoundId(23, this.sound.soundPool.load(this.sound.activity, R.raw.m_follow2, 1));
      this.sound.putSoundId(24, this.sound.soundPool.load(this.sound.activity, R.raw.m_follow3, 1));
      this.sound.putSoundId(25, this.sound.soundPool.load(this.sound.activity, R.raw.m_add, 1));
      this.sound.putSoundId(26, this.sound.soundPool.load(this.sound.activity, R.raw.m_watch, 1));
      this.sound.putSoundId(27, this.sound.soundPool.load(this.sound.activity, R.raw.m_ready, 1));
      this.sound.putSoundId(30, this.sound.soundPool.load(this.sound.activity, R.raw.f_cmp, 1));
      this.sound.putSoundId(31, this.sound.soundPool.load(this.sound.activity, R.raw.f_giveup, 1));
      this.sound.putSoundId(32, this.sound.soundPool.load(this.sound.activity, R.raw.f_follow1, 1));
      this.sound.putSoundId(33, this.sound.soundPool.load(this.sound.activity, R.raw.f_follow2, 1));
      this.sound.putSoundId(34, this.sound.soundPool.load(this.sound.activity, R.raw.f_follow3, 1));
      this.sound.putSoundId(35, this.sound.soundPool.load(this.sound.activity, R.raw.f_add, 1));
      this.sound.putSoundId(36, this.sound.soundPool.load(this.sound.activity, R.raw.f_watch, 1));
      this.sound.putSoundId(37, this.sound.soundPool.load(this.sound.activity, R.raw.f_ready, 1));
      // Keys 40 to 46 take game_chat_m_01 to 07 and keys 47 to 53 take game_chat_f_01 to 07, so
      // here matching resources are 7 keys apart.
      this.sound.putSoundId(40, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_m_01, 1));
      this.sound.putSoundId(41, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_m_02, 1));
      this.sound.putSoundId(42, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_m_03, 1));
      this.sound.putSoundId(43, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_m_04, 1));
      this.sound.putSoundId(44, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_m_05, 1));
      this.sound.putSoundId(45, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_m_06, 1));
      this.sound.putSoundId(46, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_m_07, 1));
      this.sound.putSoundId(47, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_f_01, 1));
      this.sound.putSoundId(48, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_f_02, 1));
      this.sound.putSoundId(49, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_f_03, 1));
      this.sound.putSoundId(50, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_f_04, 1));
      this.sound.putSoundId(51, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_f_05, 1));
      this.sound.putSoundId(52, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_f_06, 1));
      this.sound.putSoundId(53, this.sound.soundPool.load(this.sound.activity, R.raw.game_chat_f_07, 1));
      // Keys 54 to 69 map game_face_01 to game_face_16 in order, so each key is 53 plus the face
      // number.
      this.sound.putSoundId(54, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_01, 1));
      this.sound.putSoundId(55, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_02, 1));
      this.sound.putSoundId(56, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_03, 1));
      this.sound.putSoundId(57, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_04, 1));
      this.sound.putSoundId(58, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_05, 1));
      this.sound.putSoundId(59, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_06, 1));
      this.sound.putSoundId(60, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_07, 1));
      this.sound.putSoundId(61, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_08, 1));
      this.sound.putSoundId(62, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_09, 1));
      this.sound.putSoundId(63, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_10, 1));
      this.sound.putSoundId(64, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_11, 1));
      this.sound.putSoundId(65, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_12, 1));
      this.sound.putSoundId(66, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_13, 1));
      this.sound.putSoundId(67, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_14, 1));
      this.sound.putSoundId(68, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_15, 1));
      this.sound.putSoundId(69, this.sound.soundPool.load(this.sound.activity, R.raw.game_face_16, 1));
      this.sound.putSoundId(70, this.sound.soundPool.load(this.sound.activity, R.raw.slot_start, 1));
      this.sound.putSoundId(71, this.sound.soundPool.load(this.sound.activity, R.raw.lottery_xz_start, 1));
      this.sound.putSoundId(72, this.sound.soundPool.load(this.sound.activity, R.raw.slot_run_stop, 1));
      // m_dj8 and m_chuqian at 73 and 74 pair with f_dj8 and f_chuqian at 75 and 76, two keys
      // apart.
      this.sound.putSoundId(73, this.sound.soundPool.load(this.sound.activity, R.raw.m_dj8, 1));
      this.sound.putSoundId(74, this.sound.soundPool.load(this.sound.activity, R.raw.m_chuqian, 1));
      this.sound.putSoundId(75, this.sound.soundPool.load(this.sound.activity, R.raw.f_dj8, 1));
      this.sound.putSoundId(76, this.sound.soundPool.load(this.sound.activity, R.raw.f_chuqian, 1));
      // Key 77 is the highest key that play accepts.
      this.sound.putSoundId(77, this.sound.soundPool.load(this.sound.activity, R.raw.game_end, 1));
      // Set only after the last load call, so play stays silent for the whole loading time.
      this.sound.loaded = true;
      Logger2.info("gamePlay", "gameSound init end -------------");
      return;
    }
    catch (Exception localException)
    {
      // Any other exception ends loading with loaded still false, so play, stop and release do
      // nothing, and the pool keeps whatever samples were loaded so far.
      Logger2.info("gamePlay", "gameSound init error");
      localException.printStackTrace();
      return;
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
      // Out of memory resets the player completely: loaded is cleared, the pool is released and
      // the key map is emptied, so play stays silent for the rest of this player's life.
      Logger2.info("gamePlay", "gameSound init error");
      this.sound.loaded = false;
      this.sound.soundPool.release();
      this.sound.soundIds.clear();
      // Asks the runtime for a garbage collection to reclaim memory after the failed load.
      System.gc();
    }
  }
}
