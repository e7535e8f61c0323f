/*
 * Decodes roomId and voiceId as ints and then a status byte; getUserId returns roomId and
 * getReason returns voiceId.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class VoicePlaybackResponse extends Packet {
	private int roomId;
	private byte status;
	private int voiceId;

	public final int getRoomId() {
		return this.roomId;
	}

	@Override
	public final void onData(byte[] buffer) {
		BytesParser parser = new BytesParser(buffer);
		this.roomId = parser.readInt();
		this.voiceId = parser.readInt();
		// status is read after the two ints, so a sender has to put it last.
		this.status = parser.readByte();
	}

	public final int getVoiceId() {
		return this.voiceId;
	}

	public final byte getStatus() {
		return this.status;
	}

	public final int getUserId() {
		return roomId;
	}

	public final int getReason() {
		return voiceId;
	}
}
