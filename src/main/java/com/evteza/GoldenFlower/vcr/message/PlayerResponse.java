/*
 * Decodes a player record in wire order: an int id, a string read over 32 bytes, one byte each for
 * kind and flag, then rank, score and gold as ints. Until onData runs, the getters return zero or
 * null.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class PlayerResponse extends Packet {

	private int id;
	private String name;
	private byte kind;
	private byte flag;
	private int rank;
	private int score;
	private int gold;

	public final int getId4() {
		return id;
	}

	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		id = parser.readInt();
		name = parser.readString(32);
		kind = parser.readByte();
		flag = parser.readByte();
		rank = parser.readInt();
		score = parser.readInt();
		gold = parser.readInt();
	}

	public final String getName() {
		return name;
	}

	public final byte getKind() {
		return kind;
	}

	public final byte getFlag() {
		return flag;
	}

	public final int getScore() {
		return score;
	}

	public final int getRank() {
		return rank;
	}

	public final int getGold() {
		return gold;
	}

	@Override
	public final byte[] getBody() {
		return null;
	}

}
