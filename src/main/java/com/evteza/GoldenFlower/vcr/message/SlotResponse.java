/*
 * Decodes an int id, an int index and a flag byte, in that order; id and index are read to reach
 * the flag, the only value with a getter.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SlotResponse extends Packet {
	private int id;
	private int index;
	private byte flag;

	public final byte getFlag() {
		return flag;
	}

	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		id = parser.readInt();
		index = parser.readInt();
		flag = parser.readByte();
	}

}
