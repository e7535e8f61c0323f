/*
 * Parses a settlement body: four name/count pairs go into NameLabel objects made in the
 * constructor, then a 4-byte pool chunk, then four ints of winnings. The getters at the bottom
 * return the same three fields under other names.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;

public class SettlementInfo extends Packet {
	private NameLabel[] players = new NameLabel[4];
	private BinaryPayload pool;
	private int[] winnings;

	public SettlementInfo() {
		for (int i = 0; i < 4; i++) {
			players[i] = new NameLabel();
		}

		pool = new BinaryPayload();
		winnings = new int[4];
	}

	@Override
	final public void onData(byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		String name;
		int count;
		// Each entry is readString(32) followed by readInt; the loop count of 4 must match the
		// players array size.
		for (int i = 0; i < 4; i++) {
			name = parser.readString(32);
			count = parser.readInt();
			NameLabel nameCount = players[i];
			nameCount.setName(name);
			nameCount.setCount(count);
			Logger2.info("WrcNet", "---结算---->  玩家["+i+"]，昵称：" + name + ", 输赢金币:" + count);
		}
		byte[] poolBytes = parser.readBytes(4);
		// Unlike players and winnings, pool is replaced by a new object on each call, so a
		// reference from an earlier getPool keeps the old data.
		pool = new BinaryPayload();
		pool.setData(poolBytes);

		int winning;
		// Winnings are overwritten in place in the array made by the constructor.
		for (int i = 0; i < 4; i++) {
			winning = parser.readInt();
            winnings[i] = winning;
        }
	}

	public final NameLabel[] getPlayers() {
		return players;
	}

	public final BinaryPayload getPool() {
		return pool;
	}

    public final int[] getWinnings() {
        return winnings;
    }

	/**
	 * Same array as getPlayers.
	 */
	public final NameLabel[] getSeatResults() {
		return players;
	}

	/**
	 * Same object as getPool.
	 */
	public final BinaryPayload getSummary() {
		return pool;
	}

	/**
	 * Same array as getWinnings.
	 */
	public final int[] getCards() {
		return winnings;
	}
}
