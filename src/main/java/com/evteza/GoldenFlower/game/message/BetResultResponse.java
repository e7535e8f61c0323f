/*
 * Decodes a bet result in fixed order: time, seat and amount as ints, then one card type byte. The
 * getters return zero until onData has run.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class BetResultResponse extends Packet {
	private int time;
	private int seat;
	private int amount;
	private byte cardType;

	@Override
	public final void onData(byte[] data) {
		// Reads must follow the sender's field order; reordering them would shift every later
		// value.
		BytesParser parser = new BytesParser(data);
		time = parser.readInt();
		seat = parser.readInt();
		amount = parser.readInt();
		cardType = parser.readByte();

	}

	public final int getTime() {
		return time;
	}

	public final int getSeat() {
		return seat;
	}

	public final int getAmount() {
		return amount;
	}

	public final byte getCardType() {
		return cardType;
	}
}
