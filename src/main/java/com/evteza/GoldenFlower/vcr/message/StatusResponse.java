/*
 * Decodes an int id and then a flag byte; the id is read to reach the flag, the one value exposed.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class StatusResponse extends Packet {

	private int id;
	private byte flag;

	public final byte getFlag() {
		return flag;
	}

	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		id = parser.readInt();
		flag = parser.readByte();
	}
}
