/*
 * Runs on its own thread while a recording is active, adding 0.2 to recordTime after each 200 ms
 * sleep. Reaching 2.8 sets the state to stopped and posts message 1 to the handler, which ends the
 * loop. A stop from message 2 also ends it at the next check.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.c.Logger2;

// 录音线程
final class RecordTimer implements Runnable
{
	final VoiceRecorder	voiceRecorder;

	RecordTimer(VoiceRecorder voiceRecorder)
	{
		super();
		this.voiceRecorder = voiceRecorder;
	}

	public final void run()
	{
		voiceRecorder.recordTime = 0.0f;
		while (voiceRecorder.state == VoiceRecorder.stateRecording)
		{
			Logger2.info("WrSlot", "-- 录音时间：" + voiceRecorder.recordTime);
			if (voiceRecorder.recordTime >= 2.8f)
			{
				voiceRecorder.state = VoiceRecorder.stateStopped;
				voiceRecorder.handler.sendEmptyMessage(1);
			}
			else
			{
				try
				{
					Thread.sleep(200l);
					voiceRecorder.recordTime = (float) (voiceRecorder.recordTime + 0.2);
				}
				catch (InterruptedException e)
				{
					// An interrupted sleep adds no time, and the loop just checks the state again.
					e.printStackTrace();
				}
			}
		}
	}
}
