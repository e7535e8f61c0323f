/*
 * Parses a profile body made of two bytes, four ints and a string read with readString(256).
 * getBody returns null, and the getters at the bottom return the same fields under other names.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class PlayerProfile extends Packet {
	private byte kind;
	private byte level;
	private int score;
	private int rank;
	private int wins;
	private int losses;
	private String nickname;

	public final byte getKind() {
		return kind;
	}

	@Override
	public final void onData(byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		// Each read advances the parser, so this order is the body layout.
		kind = parser.readByte();
		level = parser.readByte();
		score = parser.readInt();
		rank = parser.readInt();
		wins = parser.readInt();
		losses = parser.readInt();
		nickname = parser.readString(256);
	}

	public final byte getLevel() {
		return level;
	}

	public final int getScore() {
		return score;
	}

	public final int getRank() {
		return rank;
	}

	public final int getWins() {
		return wins;
	}

	public final int getLosses() {
		return losses;
	}

	public final String getNickname() {
		return nickname;
	}

	@Override
	public final byte[] getBody() {
		return null;
	}

	/**
	 * Returns kind, sign-extended to int.
	 */
	public final int getCategory() {
		return kind;
	}

	/**
	 * Returns level, sign-extended to int.
	 */
	public final int getType() {
		return level;
	}

	/**
	 * Returns score.
	 */
	public final int getPlayerId() {
		return score;
	}

	/**
	 * Returns rank.
	 */
	public final int getUserId() {
		return rank;
	}

	/**
	 * Returns wins.
	 */
	public final int getActivityId() {
		return wins;
	}

	/**
	 * Returns nickname.
	 */
	public final String getText() {
		return nickname;
	}
}
