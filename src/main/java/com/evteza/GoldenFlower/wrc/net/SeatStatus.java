/*
 * Parses tableId, seatNo and a status byte, in that order; only the status is exposed.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatStatus extends Packet {
	private int tableId;
	private int seatNo;
	private byte status;

	public final byte getStatus() {
		return status;
    }

	@Override
	final public void onData(byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		tableId = parser.readInt();
		seatNo = parser.readInt();
		status = parser.readByte();
	}
}
