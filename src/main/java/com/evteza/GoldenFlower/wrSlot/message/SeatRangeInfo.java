/*
 * Reads a seat number, a minimum and a maximum as three consecutive ints from incoming data. The
 * values are stored as read, with no check that min does not exceed max.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatRangeInfo extends Packet {
    private int seatNo;
    private int min;
    private int max;

    public final int getSeatNo() {
		return seatNo;
	}
	
	public SeatRangeInfo() {
    }

    public final int getMin() {
		return min;
	}

	public final int getMax() {
		return max;
	}

    @Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        this.seatNo = parser.readInt();
        this.min = parser.readInt();
        this.max = parser.readInt();
    }
}
