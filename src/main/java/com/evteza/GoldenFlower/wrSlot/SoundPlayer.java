/*
 * Plays sound effects from one SoundPool, with type codes mapped to sound ids that SoundLoadTask
 * loads on a background thread and hands back through registerSound. play works only while enabled
 * is true, the type is below 60 and the activity is not paused. It remembers the last stream and
 * the last looping one for stop, mute and unmute.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.media.SoundPool;
import android.util.SparseIntArray;

import com.evteza.GoldenFlower.com.GameApplication;

public final class SoundPlayer {
    /**
     * Most recent stream started by play, reset to 0 by stop; mute and unmute change only this
     * stream.
     */
    private int lastStreamId;
    /**
     * Stream of the latest play with loop -1; stopLoop stops it but leaves the id set.
     */
    private int loopStreamId;
    WrSlotActivity activity;
    private boolean muted = false;

    SoundPool soundPool = null;
    SparseIntArray soundIds;
    boolean enabled;

    public SoundPlayer(WrSlotActivity activity) {
        this.activity = activity;
        soundPool = new SoundPool(5, 3, 100);
        soundIds = new SparseIntArray();
        new Thread(new SoundLoadTask(this), "wrSlotSound int Thread!!").start();
    }

    // Keeps a loaded sound id unless the activity is already gone.
    static void registerSound(SoundPlayer player, int type, Integer soundId) {
        if (player.activity != null && !player.activity.exiting) {
            player.soundIds.put(type, soundId);
        }
    }

    public final int play(int type, int loop) {
        int streamId = 0;
        if (enabled && type < 60 && !activity.paused) {
            // A muted play still starts, at volume 0, so unmute can bring it back.
            float volume = muted ? 0 : GameApplication.getInstance().getSoundVolume();
            // An unregistered type looks up sound id 0, the SparseIntArray default.
            streamId = soundPool.play(soundIds.get(type), volume, volume, 1, loop, 1);
            if (-1 == loop) {
                loopStreamId = streamId;
            }
            lastStreamId = streamId;
        }
        return streamId;
    }

    public final void stopLoop() {
        if (loopStreamId != 0) {
            soundPool.stop(loopStreamId);
        }
    }

    public final void stop(int streamId) {
        if (enabled) {
            soundPool.stop(streamId);
            lastStreamId = 0;
        }
    }

    public final void release() {
        if (enabled) {
            // Clearing enabled first makes later release, play and stop calls do nothing.
            enabled = false;
            soundPool.release();
            soundIds.clear();
        }
    }

    /**
     * Later sounds play silent; of those already playing, only the last stream is silenced, and
     * only if one exists.
     */
    public final void mute() {
        muted = true;
        if (lastStreamId != 0) {
            soundPool.setVolume(lastStreamId, 0, 0);
        }
    }

    public final void unmute() {
        muted = false;
        if (lastStreamId != 0) {
            float volume = GameApplication.getInstance().getSoundVolume();
            soundPool.setVolume(lastStreamId, volume, volume);
        }
    }
}
