/*
 * Decodes a body whose first field is one int read by BytesParser, kept for getValue; any bytes
 * after it are ignored.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class BalanceResponse extends Packet {

	private int value;

	public final int getValue() {
		return value;
	}

	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		value = parser.readInt();
	}

}
