/*
 * Reads one card entry from a shared parser: a type byte, then five data bytes. The parser
 * advances past both, so entries must be built in the order they appear in the data.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;

public final class CardPayload {

	private byte[] data;
	private byte type;

	public CardPayload(BytesParser parser) {
		type = parser.readByte();
		setData(parser.readBytes(5));
	}

	/**
	 * Keeps its own copy of the bytes rather than the array the parser returned.
	 */
	private void setData(final byte[] in) {
		final int len = in.length;
		data = new byte[len];
		for (int i = 0; i < len; i++) {
			data[i] = in[i];
		}
	}

	public byte getType() {
		return type;
	}

	public byte[] getData() {
		return data;
	}

}
