/*
 * Reads a seat number, a value and a trailing one-byte kind from incoming data and exposes all
 * three; getBody is inherited from Packet.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatTypeInfo extends Packet {
    private int seatNo;
    
    public final int getSeatNo() {
		return seatNo;
	}

	public final int getValue() {
		return value;
	}

	public final byte getKind() {
		return kind;
	}

	public SeatTypeInfo() {
    }

    @Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        this.seatNo = parser.readInt();
        this.value = parser.readInt();
        this.kind = parser.readByte();
    }

	private int value;
	
	private byte kind;
}
