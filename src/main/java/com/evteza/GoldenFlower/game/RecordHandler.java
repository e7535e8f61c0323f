/*
 * Stops recording on the handler's thread for the two ways a recording ends. Message 1 comes from
 * the timer at the five-second limit. Message 2 comes from stopRecording, and it also decides
 * whether to upload.
 */
package com.evteza.GoldenFlower.game;

import android.os.Handler;
import android.os.Message;

import com.evteza.GoldenFlower.c.Logger2;

import java.io.IOException;

final class RecordHandler extends Handler {
	final VoiceRecorder owner;
	
	RecordHandler(VoiceRecorder owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			Logger2.info("gamePlay", "---录音超过5秒自动停止");
			try {
				owner.recorder.stop();
				Logger2.info("gamePlay", "---录音停止");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			Logger2.info("gamePlay", "--- 人为停止录音");
			// After an automatic stop the state is already stopped, so the recorder is not stopped
			// a second time here.
			if (owner.recordState == owner.stateRecording) {
				owner.recordState = owner.stateStopped;
				try {
					owner.recorder.stop();
					Logger2.info("gamePlay", "---录音停止");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Only clips longer than minSeconds are uploaded: 0.8 seconds is dropped and 1.2
			// seconds is sent.
			if (VoiceRecorder.elapsedSeconds > VoiceRecorder.minSeconds) {
				try {
					owner.uploadRecording();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Returning to idle is what lets startRecording begin a new clip.
			owner.recordState = owner.stateIdle;
			break;
		default:
			break;
		}
	}
}
