/*
 * Decodes an int roomId and then a single tag byte; it exposes no getters and has no outgoing
 * body.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class VoiceTagResponse extends Packet {

	private int roomId;
	private byte tag;

	@Override
	public final void onData(byte[] buffer) {
		BytesParser parser = new BytesParser(buffer);
		roomId = parser.readInt();
		tag = parser.readByte();
	}

	@Override
	public final byte[] getBody() {
		return null;
	}

}
