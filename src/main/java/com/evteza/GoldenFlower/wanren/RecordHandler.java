/*
 * Stops voice recording on the handler's thread for two messages. Message 1 is the automatic stop
 * sent by RecordLoopTask; message 2 is a manual stop that may also upload the clip.
 */
package com.evteza.GoldenFlower.wanren;

import android.os.Handler;
import android.os.Message;

import com.evteza.GoldenFlower.c.Logger2;

import java.io.IOException;

final class RecordHandler extends Handler {

    final VoiceChatManager controller;

    RecordHandler(VoiceChatManager controller) {
        this.controller = controller;
    }

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Logger2.info("Wrc", "---录音超过2.8秒自动停止");
			try {
				controller.recorder.stop();
				Logger2.info("Wrc", "---录音停止");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			Logger2.info("Wrc", "--- 人为停止录音");
			// After an automatic stop the state is already STATE_PLAYING, so this skips a second
			// stop but still decides on the upload.
			if (controller.state == VoiceChatManager.STATE_RECORDING) {
				controller.state = VoiceChatManager.STATE_PLAYING;
				try {
					controller.recorder.stop();
					Logger2.info("Wrc", "---录音停止");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The clip must be strictly longer than the minimum; a clip exactly at the minimum is
			// not uploaded.
			if (VoiceChatManager.recordedSeconds > VoiceChatManager.minRecordSeconds) {
				try {
					// 上传录制的文件
					controller.uploadRecording();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			controller.state = VoiceChatManager.STATE_IDLE;
			break;
		}
	}
}
