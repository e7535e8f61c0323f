/*
 * Decodes six consecutive ints from incoming data into seat number, round, stage, count, left and
 * right, in that order; getters expose count, left and right. getBody returns null, so the packet
 * only carries data inward.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatCountInfo extends Packet {
    private int seatNo;
    private int round;
    private int stage;
    private int count;
    private int left;
    
    public final int getCount() {
		return count;
	}

	private int right;

    public SeatCountInfo() {
    }

    @Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        // The read order is the wire order, and reordering these assignments shifts every later
        // field.
        this.seatNo = parser.readInt();
        this.round = parser.readInt();
        this.stage = parser.readInt();
        this.count = parser.readInt();
        this.left = parser.readInt();
        this.right = parser.readInt();
    }

    public final int getLeft() {
		return left;
	}

	public final int getRight() {
		return right;
	}

	@Override
	public final byte[] getBody() {
        return null;
    }
}
