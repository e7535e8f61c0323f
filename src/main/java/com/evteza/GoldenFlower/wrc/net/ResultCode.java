/*
 * Parses a single int result code with readInt; getBody returns null.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class ResultCode extends Packet {
	private int code;

	public final int getCode() {
		return code;
	}

	@Override
	public final void onData(byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		code = parser.readInt();
	}

	@Override
	final public byte[] getBody() {
		return null;
	}
}
