/*
 * Background timer for a recording. While the state stays STATE_RECORDING it advances the recorded
 * time after each 200 ms sleep. At 2.8 seconds it leaves the loop and asks the handler to stop the
 * recorder.
 */
package com.evteza.GoldenFlower.wanren;

import com.evteza.GoldenFlower.c.Logger2;

final class RecordLoopTask implements Runnable {

    final VoiceChatManager controller;

    RecordLoopTask(VoiceChatManager controller) {
        this.controller = controller;
    }

	@Override
	public final void run() {
		VoiceChatManager.resetRecordedSeconds();

		while (controller.state == VoiceChatManager.STATE_RECORDING) {
			Logger2.info("Wrc", "-- 录音时间：" + VoiceChatManager.recordedSeconds);
			if (VoiceChatManager.recordedSeconds >= 2.8f) {
				controller.state = VoiceChatManager.STATE_PLAYING;
				controller.handler.sendEmptyMessage(1);
			} else {
				try {
					Thread.sleep(200);
					VoiceChatManager.advanceRecordedSeconds();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
