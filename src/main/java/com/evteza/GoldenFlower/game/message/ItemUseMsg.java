package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 7093: an item was used; the user, the item id, the gems left and the counts of each item kind
 * that user still holds.
 */
public final class ItemUseMsg extends Packet {
	private int userId;
	private short propId;
	private int gemCount;
	private int changeCardCount;
	private int fourTimesCardCount;
	private int eightTimesCardCount;
	private int noCompareCardCount;
	private int cheatCardCount;
	private int seeThroughCardCount;

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		userId = parser.readInt();
		propId = parser.readShort();
		gemCount = parser.readInt();
		changeCardCount = parser.readInt();
		fourTimesCardCount = parser.readInt();
		eightTimesCardCount = parser.readInt();
		noCompareCardCount = parser.readInt();
		cheatCardCount = parser.readInt();
		seeThroughCardCount = parser.readInt();
	}

	public final int getUserId() {
		return userId;
	}

	public final short getPropId() {
		return propId;
	}

	public final int getGemCount() {
		return gemCount;
	}

	public final int getChangeCardCount() {
		return changeCardCount;
	}

	public final int getFourTimesCardCount() {
		return fourTimesCardCount;
	}

	public final int getEightTimesCardCount() {
		return eightTimesCardCount;
	}

	public final int getNoCompareCardCount() {
		return noCompareCardCount;
	}

	public final int getCheatCardCount() {
		return cheatCardCount;
	}

	public final int getSeeThroughCardCount() {
		return seeThroughCardCount;
	}
}
