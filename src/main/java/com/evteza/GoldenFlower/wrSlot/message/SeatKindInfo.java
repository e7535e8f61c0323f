/*
 * Reads a seat number, an amount and a one-byte kind from incoming data in that order. Only the
 * kind has a getter, and getBody is inherited from Packet.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatKindInfo extends Packet {
    private int seatNo;
    private int amount;
    public final byte getKind() {
		return kind;
	}

	private byte kind;

    public SeatKindInfo() {
    }

    @Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        this.seatNo = parser.readInt();
        this.amount = parser.readInt();
        this.kind = parser.readByte();
    }
}
