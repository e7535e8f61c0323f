/*
 * Runnable that loads the room's nineteen sound clips into the SoundPlayer's pool, one after
 * another on whichever thread runs it. It hands each returned pool id to setSoundId under its own
 * number from 1 to 19. markLoaded comes last, so the player is flagged only once every load call
 * has returned an id.
 */
package com.evteza.GoldenFlower.vcr;

import com.kldyj.dz.R;
import com.evteza.GoldenFlower.c.Logger2;

final class SoundLoaderTask implements Runnable {
    private final SoundPlayer sound;

    SoundLoaderTask(SoundPlayer s) {
        this.sound = s;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The start and end logs under the VCRSound tag bracket the whole load.
        Logger2.info("VCRSound", "init--start");
        // Each load reads a raw resource through the activity as Context, with priority 1.
        SoundPlayer.setSoundId(this.sound, 1, this.sound.soundPool.load(this.sound.activity, R.raw.g_deal, 1));
        SoundPlayer.setSoundId(this.sound, 2, this.sound.soundPool.load(this.sound.activity, R.raw.g_addchip, 1));
        SoundPlayer.setSoundId(this.sound, 3, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_add_chip, 1));
        SoundPlayer.setSoundId(this.sound, 4, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_start, 1));
        SoundPlayer.setSoundId(this.sound, 5, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_start_add, 1));
        SoundPlayer.setSoundId(this.sound, 6, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_add_voice_0, 1));
        SoundPlayer.setSoundId(this.sound, 7, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_add_voice_1, 1));
        SoundPlayer.setSoundId(this.sound, 8, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_add_voice_2, 1));
        SoundPlayer.setSoundId(this.sound, 9, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_add_voice_full, 1));
        SoundPlayer.setSoundId(this.sound, 10, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_s_win, 1));
        SoundPlayer.setSoundId(this.sound, 11, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_s_lose, 1));
        SoundPlayer.setSoundId(this.sound, 12, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_end_win, 1));
        SoundPlayer.setSoundId(this.sound, 13, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_end_lost, 1));
        SoundPlayer.setSoundId(this.sound, 14, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_time, 1));
        SoundPlayer.setSoundId(this.sound, 15, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_exit, 1));
        SoundPlayer.setSoundId(this.sound, 16, this.sound.soundPool.load(this.sound.activity, R.raw.wrc_select_bt, 1));
        SoundPlayer.setSoundId(this.sound, 17, this.sound.soundPool.load(this.sound.activity, R.raw.g_recvgift, 1));
        SoundPlayer.setSoundId(this.sound, 18, this.sound.soundPool.load(this.sound.activity, R.raw.g_egg, 1));
        SoundPlayer.setSoundId(this.sound, 19, this.sound.soundPool.load(this.sound.activity, R.raw.g_flop, 1));
        // SoundPool.load returns an id before decoding finishes, so a clip can still be unready
        // for a moment after this flag is set.
        SoundPlayer.markLoaded(this.sound);
        Logger2.info("VCRSound", "init--end");
    }
}
