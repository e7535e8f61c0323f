/*
 * Counts recording time on its own thread, in 0.2-second steps with a 200 ms sleep each, while the
 * state is recording. At 5 seconds it marks the recording stopped and posts code 1 to the handler,
 * and the changed state then ends the loop. An interrupted sleep skips that step's increment.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.c.Logger2;

final class RecordTimer
  implements Runnable
{
  final VoiceManager owner;

  RecordTimer(VoiceManager paramVoiceManager)
  {
    this.owner = paramVoiceManager;
  }

  @Override
  public final void run()
  {
    VoiceManager.elapsedSeconds = 0.0F;
    while (true)
    {
      if (this.owner.state != this.owner.stateRecording)
        return;
      Logger2.info("gamePlay", "-- 录音时间：" + VoiceManager.elapsedSeconds);
      if (VoiceManager.elapsedSeconds >= 5.0F)
      {
        this.owner.state = this.owner.stateStopped;
        this.owner.handler.sendEmptyMessage(1);
        continue;
      }
      try
      {
        Thread.sleep(200L);
        VoiceManager.elapsedSeconds = (float)(VoiceManager.elapsedSeconds + 0.2D);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
  }
}
