/*
 * Parses an entering player's data into one VoiceEventInfo created in the constructor. Each onData
 * passes the fields to that same object's setters, so a reference taken from getPlayer is the
 * object later calls update.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class PlayerEnterMessage extends Packet {
	private VoiceEventInfo player;

	public PlayerEnterMessage() {
		player = new VoiceEventInfo();
	}

	public final VoiceEventInfo getPlayer() {
		return player;
	}

	@Override
	public final void onData(byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		// Read order is int, string(32), byte, int, int; changing it shifts every following field.
		player.setRoomId(parser.readInt());
		player.setName(parser.readString(32));
		player.setKind(parser.readByte());
		player.setSeconds(parser.readInt());
		player.setFlags(parser.readInt());
	}

	@Override
	public final byte[] getBody() {
		return null;
	}
}
