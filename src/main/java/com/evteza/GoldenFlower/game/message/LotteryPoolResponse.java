/*
 * Decodes the lottery pool summary: a long pool total followed by an int bettor count, logging
 * both under the "Lottery" tag.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;

public class LotteryPoolResponse extends Packet {
	private long pool; // 总彩池
	private int betterCount; // 总下注人数

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		// The long comes first; reading the int first would misalign both values.
		pool = parser.readLong();
		Logger2.info("Lottery", "--- 总彩池： " + pool);

		betterCount = parser.readInt();
		Logger2.info("Lottery", "--- 总下注人数 " + betterCount);
	}

	public final long getPool() {
		return pool;
	}

	public final int getBetterCount() {
		return betterCount;
	}

}
