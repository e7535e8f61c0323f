/*
 * Loads game sounds into a SoundPool on a background thread and plays them by key. registerSound
 * and markLoaded are static helpers that fill soundIds and flag the end of loading, and play and
 * release check that flag.
 */
package com.evteza.GoldenFlower.anpai;

import android.media.SoundPool;
import android.util.SparseIntArray;

import com.evteza.GoldenFlower.com.GameApplication;

public final class SoundManager
{
  SoundPool soundPool = null;

  boolean loaded = false;

  SparseIntArray soundIds = null;

  ApActivity activity = null;

  public SoundManager(ApActivity paramApActivity)
  {
    this.activity = paramApActivity;
    // Allows up to 10 streams on stream type 3, which is AudioManager.STREAM_MUSIC.
    this.soundPool = new SoundPool(10, 3, 100);
    this.soundIds = new SparseIntArray(25);
   new Thread(new SoundLoadTask(this)).start();
  }

  static void registerSound(SoundManager paramSoundManager, int paramInt1, int paramInt2)
  {
    // Any registration that arrives after the activity is destroyed is ignored.
    if ((paramSoundManager.activity != null) && (!paramSoundManager.activity.destroyed))
      paramSoundManager.soundIds.put(paramInt1, paramInt2);
  }

  static boolean markLoaded(SoundManager paramSoundManager)
  {
    paramSoundManager.loaded = true;
    return true;
  }

  /**
   * Returns 0 without playing until loading is done, for keys above 57, or while an exit is
   * pending. Otherwise the volume is hasNewChat() lowered by 0.3 when above 0.3, so 0.8 becomes
   * 0.5 and 0.2 stays 0.2.
   */
  public final int play(int paramInt)
  {
    if (!this.loaded) return 0;
    if (paramInt > 57) return 0;
    if (this.activity.exitPending) return 0;
    float f = GameApplication.getInstance().hasNewChat();
    if (f > 0.3D)
      f = (float)(f - 0.3D);

    return this.soundPool.play(this.soundIds.get(paramInt), f, f, 1, 0, 1.0F);
  }

  public final void release()
  {
    if (!this.loaded) return;
    this.loaded = false;
    this.soundPool.release();
  }
}
