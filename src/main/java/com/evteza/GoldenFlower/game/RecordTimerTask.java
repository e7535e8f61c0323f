/*
 * Counts recording time on its own thread in 200 ms steps, adding to the shared elapsedSeconds.
 * The loop ends as soon as the state leaves recording. On reaching 5 seconds it sets the state to
 * stopped itself and posts message 1, so the recorder is stopped on the handler's thread.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.c.Logger2;

/** 录音计时任务*/
final class RecordTimerTask implements Runnable {
	final VoiceRecorder owner;
	
	RecordTimerTask(VoiceRecorder owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		VoiceRecorder.elapsedSeconds = (float) 0.0;
		while (owner.recordState == owner.stateRecording) {
			Logger2.info("gamePlay", "-- 录音时间："+VoiceRecorder.elapsedSeconds);
			if (VoiceRecorder.elapsedSeconds >= 5.0F) {
				owner.recordState = owner.stateStopped;
				owner.handler.sendEmptyMessage(1);
			} else {
				try {
					Thread.sleep(200L);
					VoiceRecorder.elapsedSeconds = (float) (VoiceRecorder.elapsedSeconds + 0.2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
