/*
 * Decodes an incoming body into chips, bet and an action byte, read in that order; getBody returns
 * null, so this packet is only parsed.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class BetInfo extends Packet {
	private int chips;
	private int bet;
	private byte action;

	public final int getChips() {
		return chips;
	}

	@Override
	public final void onData(byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		chips = parser.readInt();
		bet = parser.readInt();
		action = parser.readByte();
	}

	public final int getBet() {
		return bet;
	}

	/**
	 * The byte is sign-extended to int, so a negative byte stays negative.
	 */
	public final int getAction() {
		return action;
	}

	@Override
	final public byte[] getBody() {
		return null;
	}

	/**
	 * Returns the same field as getChips.
	 */
	public final int getUserId() {
		return chips;
	}

	/**
	 * Returns the same field as getBet.
	 */
	public final int getPartnerId() {
		return bet;
	}
}
