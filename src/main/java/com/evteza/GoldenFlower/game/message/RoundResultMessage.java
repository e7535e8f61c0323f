package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 *  回合结果消息
 */
public class RoundResultMessage extends Packet {
	// 玩家ID
	private int userId;
	// 房间ID
	private int roomId;
	// 所剩筹码
	private int chips;
	// 下注额度
	private int bet;
	// 当局得分
	private int score;
	// 玩家等级
	private int rank;
	// 经验
	private int exp;
	// 级别
	private int level;
	// 代币
	private int gold;
	private int code;
	private int extraA;
	private int extraB;
	private int extraC;
	private int extraD;
	private int extraE;
	private int extraF;
	private int extraG;
	private int extraH;

	/**
	 * @return the userId
	 */
	public final int getUserId() {
		return userId;
	}

	@Override
	public final void onData(byte[] data) {
		// tmpSize is taken from the raw array length to decide later whether the extra block is
		// present.
		BytesParser parser = new BytesParser(data);
		int tmpSize = data.length;
		this.code = parser.readInt();
		this.userId = parser.readInt();
		this.roomId = parser.readInt();

		// Negative chips are stored as 0.
		int tmpChips = parser.readInt();
		if (tmpChips < 0)
			tmpChips = 0;
		this.chips = tmpChips;
		this.bet = parser.readInt();
		this.score = parser.readInt();
		this.rank = parser.readInt();
		this.level = parser.readInt();
		this.exp = parser.readInt();
		this.gold = parser.readInt();
		
		// 还有至少 32 字节时读取附加数据
		if ((tmpSize - 40) >= 32) {
			// When the block is absent, extraA through extraH keep their previous values (0 on a
			// new instance).
			this.extraA = parser.readInt();
			this.extraB = parser.readInt();
			this.extraC = parser.readInt();
			this.extraD = parser.readInt();
			
			this.extraE = parser.readInt();
			this.extraF = parser.readInt();
			this.extraG = parser.readInt();
			this.extraH = parser.readInt();
		}
	}

	/**
	 * @return the chips
	 */
	public final int getChips() {
		return chips;
	}

	/**
	 * @return the bet
	 */
	public final int getBet() {
		return bet;
	}

	/**
	 * @return the score
	 */
	public final int getScore() {
		return score;
	}

	/**
	 * @return the level
	 */
	public final int getLevel() {
		return level;
	}

	/**
	 * @return the exp
	 */
	public final int getExp() {
		return exp;
	}

	/**
	 * @return the gold
	 */
	public final int getGold() {
		return gold;
	}

	/**
	 * @return the extraA
	 */
	public final int getExtraA() {
		return extraA;
	}

	/**
	 * @return the extraB
	 */
	public final int getExtraB() {
		return extraB;
	}

	@Override
	public final byte[] getBody() {
		// Receive-only; the body is null.
		return null;
	}

	/**
	 * @return the extraC
	 */
	public final int getExtraC() {
		return extraC;
	}

	/**
	 * @return the extraD
	 */
	public final int getExtraD() {
		return extraD;
	}

	/**
	 * @return the extraE
	 */
	public final int getExtraE() {
		return extraE;
	}

	/**
	 * @return the extraF
	 */
	public final int getExtraF() {
		return extraF;
	}

	/**
	 * @return the extraH
	 */
	public final int getExtraH() {
		return extraH;
	}

	/**
	 * @return the extraG
	 */
	public final int getExtraG() {
		return extraG;
	}

}
