/*
 * Plays game sound effects from a SoundPool that a background SoundLoader fills with keyed
 * samples. The volatile loaded flag gates play, stop and release, and it is set only after every
 * load call has been issued.
 */
package com.evteza.GoldenFlower.game;

import android.media.SoundPool;
import android.util.SparseIntArray;

import com.evteza.GoldenFlower.com.GameApplication;

public final class GameSoundPlayer
{
  GameActivity activity;
  SoundPool soundPool = null;
  SparseIntArray soundIds;
  volatile boolean loaded;
  
  public GameSoundPlayer(GameActivity paramGameActivity)
  {
    this.activity = paramGameActivity;
    // Allows up to 10 simultaneous streams. The pool exists before the loader thread starts, so
    // the loader can call load on it at once.
    this.soundPool = new SoundPool(10, 3, 100);
    this.soundIds = new SparseIntArray();
    new Thread(new SoundLoader(this), "gameSound int Thread!!").start();
  }
  
  // records a loaded sound only while the activity is still alive
  final void putSoundId(int soundKey, int soundId)
  {
    if ((this.activity != null) && (!this.activity.isDestroyed)) {
      this.soundIds.put(soundKey, soundId);
    }
  }
  
  /**
   * Returns the stream id for stop, or 0 when skipped: a key of 78 or more, sound turned off, or
   * the table still in STATE_LOADING. A key with no sample maps to sample id 0 through
   * SparseIntArray.get.
   */
  public final int play(int paramInt)
  {
    int streamId = 0;
    if ((this.loaded) && (paramInt < 78) && (!GameApplication.getInstance().isSoundOff()) && (this.activity.getGameTable().getState() != GameState.STATE_LOADING))
    {
      float f = GameApplication.getInstance().getSoundVolume();
      streamId = this.soundPool.play(this.soundIds.get(paramInt), f, f, 1, 0, 1.0F);
    }
    return streamId;
  }
  
  public final void release()
  {
    if (!this.loaded) {
      return;
    }
    // Cleared before the release so that play and stop, which both check it, skip the released
    // pool.
    this.loaded = false;
    this.soundPool.release();
    this.soundIds.clear();
  }
  
  public final void stop(int paramInt)
  {
    if (this.loaded) {
      this.soundPool.stop(paramInt);
    }
  }
}
