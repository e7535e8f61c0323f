/*
 * Decodes a seat state from incoming data: a one-byte kind first, then score, chips and rank as
 * ints, each exposed through a getter.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatStateInfo extends Packet {

	public final byte getKind() {
		return kind;
	}

	private byte kind;
	public final int getScore() {
		return score;
	}

	public final int getChips() {
		return chips;
	}

	public final int getRank() {
		return rank;
	}

	private int score;
    private int chips;
    private int rank;

    public SeatStateInfo() {
    }

    @Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        // The single byte leads here, unlike SeatTypeInfo where the kind byte comes last, so the
        // read order must follow this layout.
        this.kind = parser.readByte();
        this.score = parser.readInt();
        this.chips = parser.readInt();
        this.rank = parser.readInt();
    }
}
