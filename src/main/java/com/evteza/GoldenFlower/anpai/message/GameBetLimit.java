/*
 * Reads a bet-limit record from a BytesParser that the caller supplies, taking an int time and
 * then one byte, so the parser must sit at the start of this record.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;

/**
 * 　下注筹码限制
 * 
 * 
 */
public final class GameBetLimit {

	// 准备时间
	private int time;

	// 最大下注倍率
	private byte maxBeilv;

	public GameBetLimit(BytesParser bp) {
		this.time = bp.readInt();
		this.maxBeilv = bp.readByte();
	}

	public final int getTime() {
		return time;
	}

	@Override
	public final String toString() {
		return "ApGameXZ [time=" + time + ", maxBeilv=" + maxBeilv + "]";
	}
}
