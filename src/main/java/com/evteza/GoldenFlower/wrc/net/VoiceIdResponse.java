/*
 * Decodes a single int from the buffer; getVoiceId and getErrorCode both return that value.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class VoiceIdResponse extends Packet {

	private int voiceId; // 语音ID

	public final int getVoiceId() {
		return voiceId;
	}

	@Override
	public final void onData(byte[] buffer) {
		BytesParser parser = new BytesParser(buffer);
		this.voiceId = parser.readInt();
	}

	/**
	 * No outgoing body; this packet is only decoded.
	 */
	@Override
	public final byte[] getBody() {
		return null;
	}

	public final int getErrorCode() {
		return voiceId;
	}
}
