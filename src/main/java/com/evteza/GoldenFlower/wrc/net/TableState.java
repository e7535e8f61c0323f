/*
 * Parses a stage byte and then seven ints into a seats array that is reused on every call; the
 * getters at the bottom are second names for the same two fields.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class TableState extends Packet {
	private byte stage;
	private int[] seats = new int[7];

	public final byte getStage() {
		return stage;
	}

	@Override
	final public void onData(byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		stage = parser.readByte();
		int seat;
		// The loop count of 7 must match the array size set at the field.
		for (int i = 0; i < 7; i++) {
			seat = parser.readInt();
			seats[i] = seat;
		}
	}

	public final int[] getSeats() {
		return seats;
	}

	@Override
	final public byte[] getBody() {
		return null;
	}

	/**
	 * Returns the same array as getSeats.
	 */
	public final int[] getMultipliers() {
		return seats;
	}

	/**
	 * Returns stage, sign-extended to int.
	 */
	public final int getIndex() {
		return stage;
	}
}
