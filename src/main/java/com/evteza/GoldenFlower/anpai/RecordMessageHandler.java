/*
 * Finishes recordings on the thread of VoiceManager's handler: code 1 comes from RecordTimer at
 * the five-second cap, and code 2 comes from stopRecording.
 */
package com.evteza.GoldenFlower.anpai;

import android.os.Handler;
import android.os.Message;

import com.evteza.GoldenFlower.c.Logger2;

import java.io.IOException;

final class RecordMessageHandler
  implements Handler.Callback
{
  final VoiceManager owner;

  RecordMessageHandler(VoiceManager paramVoiceManager)
  {
    this.owner = paramVoiceManager;
  }

  @Override
  public final boolean handleMessage(Message paramMessage)
  {
    boolean bool = true;
    switch (paramMessage.what)
    {
    case 1:
      Logger2.info("gamePlay", "---录音超过5秒自动停止");
      try
      {
        this.owner.recorder.stopAndRelease();
        Logger2.info("gamePlay", "---录音停止");
      }
      catch (Exception localException1)
      {
        localException1.printStackTrace();
      }
      break;
    case 2:
      Logger2.info("gamePlay", "--- 人为停止录音");
      // After an automatic stop the state is already stopped, so this skips a second
      // stopAndRelease.
      if (this.owner.state == this.owner.stateRecording)
      {
        this.owner.state = this.owner.stateStopped;
        try
        {
          this.owner.recorder.stopAndRelease();
          Logger2.info("gamePlay", "---录音停止");
        }
        catch (Exception localException3)
        {
          localException3.printStackTrace();
        }
      }
      // recordings not longer than the minimum are dropped
      if (VoiceManager.elapsedSeconds > VoiceManager.minSeconds)
      {
        // With minSeconds at 1, a clip timed at 0.8 s is not sent, while one at 1.2 s is.
        try
        {
          this.owner.uploadRecording();
        }
        catch (IOException localIOException)
        {
          localIOException.printStackTrace();
        }
      }
      // Returns to idle whether or not the upload worked, so startRecording can run again.
      this.owner.state = this.owner.stateIdle;
      break;
    default:
      // Returning false lets the Handler's own handleMessage see other codes.
      bool = false;
      break;
    }
    return bool;
  }
}
