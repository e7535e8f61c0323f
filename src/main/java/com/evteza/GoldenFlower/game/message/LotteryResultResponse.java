/*
 * Decodes a lottery draw result in fixed order: time, open time, prize, bet count, win count,
 * three card bytes, then the card type. Each value except the leading time is logged under the
 * "Lottery" tag. All are kept, but time has no getter.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;

public class LotteryResultResponse extends Packet {

	private int time;
	private int openTime; // 开奖时间
	private long prize; // 奖池金额
	private int betCount; // 下注人数
	private int winCount; // 中奖人数
	private byte cards[] = new byte[3]; // 开奖牌
	private byte cardType; // 开奖牌型

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		// Read first to keep the parser aligned with the later fields.
		time = parser.readInt();

		openTime = parser.readInt();
		Logger2.info("Lottery", "-- 开奖时间:" + openTime);

		prize = parser.readLong();
		Logger2.info("Lottery", "-- 奖池金额:" + prize);

		betCount = parser.readInt();
		Logger2.info("Lottery", "--下注人数:" + betCount);

		winCount = parser.readInt();
		Logger2.info("Lottery", "--中奖人数:" + winCount);

		// Three card bytes in index order; getCard accepts only 0 to 2.
		for (int i = 0; i < 3; i++) {
			cards[i] = parser.readByte();
			Logger2.info("Lottery", "-- 开奖牌:" + i + ", " + cards[i]);
		}

		cardType = parser.readByte();
		Logger2.info("Lottery", "-- 开奖牌型:" + cardType);
	}

	public final long getPrize() {
		return prize;
	}

	public final int getBetCount() {
		return betCount;
	}

	public final int getWinCount() {
		return winCount;
	}

	public final byte getCard(int index) {
		return cards[index];
	}

	public final byte getCardType() {
		return cardType;
	}

	public final int getOpenTime() {
		return openTime;
	}
}
