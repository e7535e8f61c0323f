/*
 * Decodes three ints in order (roomId, voiceId and seconds) and exposes each under two getters:
 * getUserId, getGold and getVip return the same three fields.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class VoiceIdsResponse extends Packet {
	private int roomId;
	private int voiceId;
	private int seconds;

	public final int getRoomId() {
		return this.roomId;
	}

	@Override
	public final void onData(byte[] buffer) {
		BytesParser parser = new BytesParser(buffer);
		// The read order must match the sender's order; reading one field out of place shifts
		// every field after it.
		this.roomId = parser.readInt();
		this.voiceId = parser.readInt();
		this.seconds = parser.readInt();
	}

	public final int getVoiceId() {
		return this.voiceId;
	}

	public final int getSeconds() {
		return this.seconds;
	}

	public final int getUserId() {
		return roomId;
	}

	public final int getGold() {
		return voiceId;
	}

	public final int getVip() {
		return seconds;
	}
}
