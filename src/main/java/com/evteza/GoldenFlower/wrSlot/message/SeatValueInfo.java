/*
 * Reads a single int from the start of incoming data as its value; getBody returns null, so the
 * class only parses.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatValueInfo extends Packet {
    private int value;
    public SeatValueInfo() {
    }

    public final int getValue() {
		return value;
	}

	@Override
	public final byte[] getBody() {
        return null;
    }

    @Override
	public final void onData(byte[] data) {
        this.value = new BytesParser(data).readInt();
    }
}
