/*
 * Reads a seat number followed by a single byte from incoming data into private fields; getBody
 * returns null, so this class sends nothing.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatByteInfo extends Packet {
    private int seatNo;
    private byte kind;

    public SeatByteInfo() {
    }

    @Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        this.seatNo = parser.readInt();
        this.kind = parser.readByte();
    }

    @Override
	public final byte[] getBody() {
        return null;
    }
}
