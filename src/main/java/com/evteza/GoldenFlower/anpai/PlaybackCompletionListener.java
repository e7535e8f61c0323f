/*
 * When a voice clip finishes, this deletes its file, clears VoiceManager's shared playing flag and
 * starts the next clip waiting for a seated player.
 */
package com.evteza.GoldenFlower.anpai;

import android.media.MediaPlayer;

final class PlaybackCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final VoiceManager owner;

  PlaybackCompletionListener(VoiceManager paramVoiceManager)
  {
    this.owner = paramVoiceManager;
  }

  @Override
  public final void onCompletion(MediaPlayer paramMediaPlayer)
  {
    if (!VoiceManager.playing)
      return;
    this.owner.playingFile.delete();
    VoiceManager.playing = false;
    this.owner.playNext();
  }
}
