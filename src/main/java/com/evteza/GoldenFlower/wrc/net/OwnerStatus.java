/*
 * Parses tableId, seatNo and a flag byte, in that order; only the flag is exposed.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class OwnerStatus extends Packet {
	private int tableId;
	private int seatNo;
	private byte flag;

	public final byte getFlag() {
		return flag;
	}

	@Override
	final public void onData(byte[] bytes) {
		BytesParser r = new BytesParser(bytes);
		tableId = r.readInt();
		seatNo = r.readInt();
		flag = r.readByte();
	}

	/**
	 * Returns the flag sign-extended to int.
	 */
	public final int getResult() {
		return flag;
	}
}
