/*
 * Implements press-and-hold voice chat on the chat dialog's voice button. A press mutes the game
 * music and starts recording. A release restores the music, stops recording and starts a 15-tick
 * cooldown, which ChatDialog.tickCountdown counts down before speakAllowed turns true again.
 */
package com.evteza.GoldenFlower.game;

import android.view.MotionEvent;
import android.view.View;

import com.evteza.GoldenFlower.GoldenFUtils;

final class VoiceTouchListener implements View.OnTouchListener {
  final ChatDialog dialog;

  VoiceTouchListener(ChatDialog chatDialog) {
    dialog = chatDialog;
  }

  public final boolean onTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
    // 0 is MotionEvent.ACTION_DOWN; recording starts only if voice is allowed and item type 2 is
    // affordable.
    case 0:
      if (dialog.speakAllowed) {
        if(dialog.canAffordItem(2))
        {
          GoldenFUtils.setGameMusicVolumeMute();
          dialog.activity.getGameSound().startRecording();
          dialog.voiceHeld = true;
        }
      }
      else
        dialog.activity.showSystemMessage("先喝杯咖啡休息会吧，您说话太快了^_^");
      break;
    // 1 is MotionEvent.ACTION_UP. Because speakAllowed is cleared here, a release during the
    // cooldown does nothing.
    case 1: if (dialog.speakAllowed) {
        GoldenFUtils.setGameMusicVolume();
        // 松开后开始冷却倒计时
        dialog.speakCountdown = 15;
        dialog.speakAllowed = false;
        dialog.activity.getGameSound().stopRecording();
        if (dialog.voiceHeld) {
          dialog.voiceHeld = false;
          dialog.dismiss();
        }
      }
      break;
      default:
    }
    return false;
  }
}
