/*
 * Carries out recording stops for VoiceRecorder on the thread that created it. Message 1 comes
 * from RecordTimer when the 2.8 s limit is reached, and message 2 comes from stopRecording().
 */
package com.evteza.GoldenFlower.wrSlot;

import android.os.Handler;
import android.os.Message;

import com.evteza.GoldenFlower.c.Logger2;

import java.io.IOException;

final class RecordHandler extends Handler
{
	final VoiceRecorder	voiceRecorder;

	RecordHandler(VoiceRecorder voiceRecorder)
	{
		super();
		this.voiceRecorder = voiceRecorder;
	}

	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1: // 超过录制长度
				Logger2.info("WrSlot", "---录音超过2.8秒自动停止");
				try
				{
					// RecordTimer has already set state to stopped, so this only stops the
					// recorder. State returns to idle when message 2 arrives.
					voiceRecorder.recorder.stop();
					Logger2.info("WrSlot", "---录音停止");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;

			case 2: // 人为停止录音处理
				Logger2.info("WrSlot", "--- 人为停止录音");
				// After an automatic stop, state is already stopped here, so the recorder is not
				// stopped twice.
				if (voiceRecorder.state == VoiceRecorder.stateRecording)
				{
					voiceRecorder.state = VoiceRecorder.stateStopped;
					try
					{
						voiceRecorder.recorder.stop();
						Logger2.info("WrSlot", "---录音停止");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				// Uses the same test as stopRecording's return value: a 0.8 s take is dropped,
				// while a 1.2 s take is sent.
				if (voiceRecorder.recordTime > VoiceRecorder.minSeconds)
				{
					// 发送语音
					try
					{
						voiceRecorder.sendRecording();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
				// Returning to idle lets startRecording begin a new take; until message 2 is
				// handled it stays blocked.
				voiceRecorder.state = VoiceRecorder.stateIdle;
				break;
		}
	}
}
