/*
 * Parses the room-state packets sent as both 4100 (betting) and 4200 (draw): the state, the
 * countdown, a 2 by 3 card grid and two extra bytes, then three bet amounts, three scores, the
 * total bet and the pool balance. Each bet amount and each score is kept both in its own field and
 * in an array. The controller's handleGameState reads all of these through the getters.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;

import java.lang.reflect.Array;

/***
 * 游戏状态通知消息处理类 (4100,4200)
 * */
public class GameStateNotify extends Packet {
	private int roomState;
	private int countdown;

	private byte[][] handCards;
	private byte[] extraBytes;

	private int betAmountA;
	private int betAmountB;

	private int scoreA;
	private int scoreB;

	private int totalBet;

	private int balance;

	private int betAmountC;
	private int scoreC;

	private int[] scores = new int[3];
	private int[] spareA = new int[2];
	private int[] betAmounts = new int[3];
	private int[] spareB = new int[2];

	/**
	 * Array.newInstance(Byte.TYPE, 2, 3) makes a byte[2][3], which is filled row by row, so data
	 * index 4 lands in handCards[1][1]. The data array needs at least six entries.
	 */
	private void parseHandCards(byte[] data) {
		this.handCards = ((byte[][]) Array.newInstance(Byte.TYPE, 2, 3));
		int i = 0;
		for (int j = 0; j < 2; j++) {
			for (int k = 0; k < 3; k++) {
				this.handCards[j][k] = data[i++];
			}
		}
	}

	public final int getRoomState() {
		return this.roomState;
	}

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.roomState = parser.readInt();
		// States other than 1 and 2 are not logged, but they are parsed the same way.
		if (this.roomState == 1) {
			Logger2.info("VCRNet", "-----------------<<<[ 视频场状态："
					+ this.roomState + ", 下注  ]>>>------------------------");
		} else if (this.roomState == 2) {
			Logger2.info("VCRNet", "------------------<<<[ 视频场状态："
					+ this.roomState + ", 开奖  ]>>>-----------------------");
		}
		this.countdown = parser.readInt();
		byte[] cardsData = parser.readBytes(6);
		parseHandCards(cardsData);
		this.extraBytes = parser.readBytes(2);

		this.betAmountA = parser.readInt();
		this.betAmounts[0] = this.betAmountA;
		this.betAmountB = parser.readInt();
		this.betAmounts[1] = this.betAmountB;
		this.betAmountC = parser.readInt();
		this.betAmounts[2] = this.betAmountC;

		this.scoreA = parser.readInt();
		this.scores[0] = this.scoreA;
		this.scoreB = parser.readInt();
		this.scores[1] = this.scoreB;
		this.scoreC = parser.readInt();
		this.scores[2] = this.scoreC;

		this.totalBet = parser.readInt();
		this.balance = parser.readInt();
	}

	public final int getCountdown() {
		return this.countdown;
	}

	public final byte[][] getHandCards() {
		return this.handCards;
	}

	public final byte[] getExtraBytes() {
		return this.extraBytes;
	}

	public final int getTotalBet() {
		return this.totalBet;
	}

	/**
	 * Like getBetAmounts, this returns the internal array itself, so any change a caller makes to
	 * it shows up in this packet.
	 */
	public final int[] getScores() {
		return this.scores;
	}

	public final int[] getBetAmounts() {
		return this.betAmounts;
	}

	public final int getScoreSum() {
		return this.scoreA + this.scoreB + this.scoreC;
	}

	public final int getBalance() {
		return this.balance;
	}

	public final int getScoreC() {
		return this.scoreC;
	}
}
