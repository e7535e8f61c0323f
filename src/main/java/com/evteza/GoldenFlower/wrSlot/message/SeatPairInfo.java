/*
 * Reads a seat number and two name/level pairs from incoming data into two ShortNameInfo entries.
 * The entries are created once and updated in place on each call, so references from the getters
 * see later data.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatPairInfo extends Packet {
    private ShortNameInfo firstEntry;
    private ShortNameInfo secondEntry;
    private int seatNo;

    public SeatPairInfo() {
        this.firstEntry = new ShortNameInfo();
        this.secondEntry = new ShortNameInfo();
    }

    public final int getSeatNo() {
		return seatNo;
	}

    @Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        this.seatNo = parser.readInt();
        // Java evaluates arguments left to right, so the 32-length name is read before its level.
        // Splitting this call into separate statements must keep that order.
        this.firstEntry.setNameAndLevel(parser.readString(32), parser.readInt());
        this.secondEntry.setNameAndLevel(parser.readString(32), parser.readInt());
    }

    public final ShortNameInfo getFirstEntry() {
		return firstEntry;
	}

	public final ShortNameInfo getSecondEntry() {
		return secondEntry;
	}
}
