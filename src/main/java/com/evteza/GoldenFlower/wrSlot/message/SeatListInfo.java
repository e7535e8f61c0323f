/*
 * Parses a variable number of seat records from incoming data into SeatInfo objects. Each record
 * is read as a seat index, a 32-length player name, a state byte, chips and a bet.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatListInfo extends Packet {
    private final int recordSize;
    private SeatInfo[] records;

    public SeatListInfo() {
        this.recordSize = 45;
        this.records = null;
    }

    @Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        // The remaining bytes hold fixed-size records of 45 bytes each
        int count = (parser.getLength() - parser.getPos()) / 45;
        // With fewer than 45 bytes left the array is not replaced, so records stays null on a
        // fresh object or keeps the previous call's array.
        if(count > 0) {
            // Each call builds a new array and new SeatInfo objects, so arrays handed out earlier
            // are not changed.
            this.records = new SeatInfo[count];
            int index;
            for(index = 0; index < count; ++index) {
                this.records[index] = new SeatInfo();
                this.records[index].setSeatIndex(parser.readInt());
                this.records[index].setPlayerName(parser.readString(32));
                this.records[index].setState(parser.readByte());
                this.records[index].setChips(parser.readInt());
                this.records[index].setBet(parser.readInt());
            }
        }
    }

    public final SeatInfo[] getRecords() {
		return records;
	}
}
