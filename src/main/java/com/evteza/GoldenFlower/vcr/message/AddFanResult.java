/*
 * Parses the reply to an add-fan request: the user id, the fan id, then a one-byte result code,
 * where 0 means success.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class AddFanResult extends Packet {
	private int userId;
	private int fansId;
	/**
	 * Starts at 1, so isSuccess reports failure until onData has read a code.
	 */
	private byte resultCode = 1;

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.userId = parser.readInt();
		this.fansId = parser.readInt();
		this.resultCode = parser.readByte();
	}

	public final boolean isSuccess() {
		return this.resultCode == 0;
	}
}
