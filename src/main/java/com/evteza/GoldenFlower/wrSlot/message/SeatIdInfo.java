/*
 * Reads two ints from incoming data, a seat number and then a value, and exposes both through
 * getters; getBody returns null, so the class only parses.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatIdInfo extends Packet {
    private int seatNo;
    private int value;

    public final int getValue() {
        return this.value;
    }

    public final int getSeatNo() {
		return seatNo;
	}

	public SeatIdInfo() {
    }

    @Override
	public final byte[] getBody() {
        return null;
    }

    @Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        this.seatNo = parser.readInt();
        this.value = parser.readInt();
    }
}
