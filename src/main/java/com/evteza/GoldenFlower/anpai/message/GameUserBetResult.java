/*
 * Reads one bet result from a caller-supplied BytesParser as five consecutive ints: chair, this
 * bet, running total, own gold and the total bet by all users. Every field is then read-only
 * through getters.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;

/**
 * 　用户下注结果
 * 
 * 
 */
public final class GameUserBetResult {

	// 椅子ID
	private int chairId;

	// 下注筹码
	private int xzGold;

	// 总筹码
	private int xzTotal;

	// 自己的分数
	private int gold;

	// 所有用户下注总筹码
	private int allUserXzTotal;

	public GameUserBetResult(BytesParser bp) {
		// The parser advances with each read, so a caller reading several results must construct
		// them back to back from the same parser.
		this.chairId = bp.readInt();
		this.xzGold = bp.readInt();
		this.xzTotal = bp.readInt();
		this.gold = bp.readInt();
		this.allUserXzTotal = bp.readInt();
	}

	public final int getChairId() {
		return chairId;
	}

	public final int getXzGold() {
		return xzGold;
	}

	public final int getXzTotal() {
		return xzTotal;
	}

	public final int getGold() {
		return gold;
	}

	public final int getAllUserXzTotal() {
		return allUserXzTotal;
	}

	@Override
	public final String toString() {
		return "ApGameUserXZResult [chairId=" + chairId + ", xzGold=" + xzGold + ", xzTotal=" + xzTotal + ", gold=" + gold + ", allUserXZTotal=" + allUserXzTotal + "]";
	}

}
