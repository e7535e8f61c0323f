/*
 * Decodes the lottery detail packet field by field, logging each value under the "Lottery" tag and
 * exposing most of them through getters. The layout is time (int), pool (long), eight ints of
 * counts and amounts, then the last draw card type and status bytes. Three card bytes and a card
 * type byte follow, then the player's three card bytes and card type. Every read depends on all
 * before it, so the order must match the sender exactly.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;

public class LotteryDetailResponse extends Packet {
	private int time; // 时间
	private long pool; // 彩池
	private int betCount; // 下注人数
	private int myBetCount; // 我的下注次数
	private int blindBet; // 明牌下注额
	private int trapBet; // 闷牌下注额
	private int maxBet; // 最高下注数
	private int bonusCoins; // 系统额外赠送金币
	private int bonusGems; // 系统额外赠送宝石
	private int lastBetCount; // 上次下注人数
	private byte lastCardType; // 上次开奖牌型
	private byte status; // 状态
	/**
	 * Both card arrays are allocated once and overwritten on each onData, holding three bytes
	 * each.
	 */
	private byte cards[] = new byte[3]; // 牌数据
	private byte cardType; // 开奖牌型
	private byte myCards[] = new byte[3]; // 我的牌数据
	private byte myCardType;

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		Logger2.info("Lottery", "---- 解码彩票请求数据");

		// Each read advances the parser, so adding or removing a field shifts every value after
		// it.
		time = parser.readInt();
		Logger2.info("Lottery", "时间:  " + time);

		pool = parser.readLong();
		Logger2.info("Lottery", "彩池:  " + pool);

		betCount = parser.readInt();
		Logger2.info("Lottery", "下注人数:  " + betCount);

		myBetCount = parser.readInt();
		Logger2.info("Lottery", "我的下注次数:  " + myBetCount);

		blindBet = parser.readInt();
		Logger2.info("Lottery", "明牌下注额:  " + blindBet);

		trapBet = parser.readInt();
		Logger2.info("Lottery", "闷牌下注额:  " + trapBet);

		maxBet = parser.readInt();
		Logger2.info("Lottery", "最高下注数:  " + maxBet);

		bonusCoins = parser.readInt();
		Logger2.info("Lottery", "系统额外赠送金币:  " + bonusCoins);

		bonusGems = parser.readInt();
		Logger2.info("Lottery", "系统额外赠送宝石:  " + bonusGems);

		lastBetCount = parser.readInt();
		Logger2.info("Lottery", "上次下注人数:  " + lastBetCount);

		lastCardType = parser.readByte();
		Logger2.info("Lottery", "上次开奖牌型:  " + lastCardType);

		status = parser.readByte();
		Logger2.info("Lottery", "状态:  " + status);

		// The three drawn cards are read one byte each, in index order 0 to 2.
		for (int i = 0; i < 3; i++) {
			cards[i] = parser.readByte();
			Logger2.info("Lottery", "牌数据:  " + (i + "," + cards[i]));
		}

		cardType = parser.readByte();
		Logger2.info("Lottery", "开奖牌型:  " + cardType);

		// The player's cards follow the drawn card type, again three bytes in order.
		for (int i = 0; i < 3; i++) {
			myCards[i] = parser.readByte();
			Logger2.info("Lottery", "我的牌数据:  " + (i + "," + myCards[i]));
		}

		myCardType = parser.readByte();
		Logger2.info("Lottery", "开奖牌型:  " + myCardType);
	}

	/**
	 * Returns the decoded time value.
	 */
	public final int getId2() {
		return time;
	}

	public final byte getStatus() {
		return status;
	}

	/**
	 * Index must be 0 to 2; anything else throws ArrayIndexOutOfBoundsException.
	 */
	public final byte getCard(int index) {
		return cards[index];
	}

	public final byte getMyCard(int index) {
		return myCards[index];
	}

	public final int getMyBetCount() {
		return myBetCount;
	}

	public final int getBlindBet() {
		return blindBet;
	}

	public final int getTrapBet() {
		return trapBet;
	}

	public final int getMaxBet() {
		return maxBet;
	}

	public final long getPool() {
		return pool;
	}

	public final int getBetCount() {
		return betCount;
	}

	public final byte getCardType() {
		return cardType;
	}

	public final byte getMyCardType() {
		return myCardType;
	}
}
