/*
 * Runs when a media player finishes, and acts only while ChattingActivity's static playing flag is
 * set. It then clears that flag, and if the activity still holds a player, releases it and passes
 * the activity to ChattingActivity.releasePlayer. Otherwise completion does nothing.
 */
package com.evteza.GoldenFlower.lobby;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final ChattingActivity activity;

    PlaybackCompletionListener(ChattingActivity activity) {
        this.activity = activity;
    }

    public final void onCompletion(MediaPlayer player) {
        if (ChattingActivity.playing) {
            ChattingActivity.clearPlaybackFlag();
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.release();
                ChattingActivity.releasePlayer(activity);
            }
        }
    }
}
