package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 7101: a lottery round opens for bets; its phase, the entry stake, the player's gold, the gold
 * shown on the board and the pool.
 */
public final class LotteryBetStartMsg extends Packet {
	private int phase;
	private int entryGold;
	private int userGold;
	private int shownGold;
	private int pool;

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		phase = parser.readInt();
		entryGold = parser.readInt();
		userGold = parser.readInt();
		shownGold = parser.readInt();
		pool = parser.readInt();
	}

	public final int getPhase() {
		return phase;
	}

	public final int getEntryGold() {
		return entryGold;
	}

	public final int getUserGold() {
		return userGold;
	}

	public final int getShownGold() {
		return shownGold;
	}

	public final int getPool() {
		return pool;
	}
}
