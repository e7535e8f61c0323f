/*
 * Parses sixteen ints from incoming data into two eight-element arrays: the first eight values go
 * into firstRow and the next eight into secondRow. The arrays are created once and overwritten in
 * place by each onData call. The getters return those same arrays, so a caller's reference sees
 * later updates.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatArrayInfo extends Packet {
    private int[] firstRow;
    private int[] secondRow;

    public SeatArrayInfo() {
        this.firstRow = new int[8];
        this.secondRow = new int[8];
    }

	@Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        int index = 0;
        while(index < 8) {
            this.firstRow[index] = parser.readInt();
            ++index;
        }

        index = 0;
        while(index < 8) {
            this.secondRow[index] = parser.readInt();
            ++index;
        }
    }

	public final int[] getFirstRow() {
		return firstRow;
	}

	public final int[] getSecondRow() {
		return secondRow;
	}
}
