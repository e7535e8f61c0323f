/*
 * Decodes three ints: roomId, voiceId and duration. getResult returns roomId, getQueueState
 * returns voiceId, and duration is read through getDuration.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class VoiceInfoResponse extends Packet {

	private int roomId;
	private int voiceId; // 语音ID
	private int duration; // 播放时长

	public final int getVoiceId() {
		return voiceId;
	}

	@Override
	public final void onData(byte[] buffer) {
		BytesParser parser = new BytesParser(buffer);
		roomId = parser.readInt();
		voiceId = parser.readInt();
		duration = parser.readInt();
	}

	public final int getDuration() {
		return duration;
	}

	/**
	 * No outgoing body; this packet is only decoded.
	 */
	@Override
	public final byte[] getBody() {
		return null;
	}

	public final int getResult() {
		return roomId;
	}

	public final int getQueueState() {
		return voiceId;
	}
}
