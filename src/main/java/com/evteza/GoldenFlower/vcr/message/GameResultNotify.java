/*
 * Parses a 4201 settlement packet into the player's and the winner's nickname and level, three
 * result bytes held in an LzResult, and the player's win or loss in three areas. The controller
 * first calls settleCoins to report the win and the loss to DCCoin, then hands the parsed parts to
 * the game view.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.dataeye.DCCoin;
import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.net2.Packet;

/***
 * 结算通知 (4201)
 * */

public class GameResultNotify extends Packet {
	private ChatNickname selfSimpleInfo;
	private ChatNickname winUserSimpleInfo;

	private LzResult gameResultLZ;

	private int uZWinSelf;
	private int uXWinSelf;
	private int pingWinSelf;

	/**
	 * The holders are created here and filled in place by onData, so each getter returns the same
	 * object every time.
	 */
	public GameResultNotify() {
		this.selfSimpleInfo = new ChatNickname();

		this.winUserSimpleInfo = new ChatNickname();
		this.gameResultLZ = new LzResult();
	}

	public final ChatNickname getSelfSimpleInfo() {
		return this.selfSimpleInfo;
	}

	@Override
	public final void onData(byte[] data) {
		// Field order is fixed: each nickname comes via readString(32) followed by its level, then
		// the three result bytes, then the amounts for Z, X and ping.
		BytesParser parser = new BytesParser(data);
		this.selfSimpleInfo.setNickname(parser.readString(32));
		this.selfSimpleInfo.setLevel(parser.readInt());

		this.winUserSimpleInfo.setNickname(parser.readString(32));
		this.winUserSimpleInfo.setLevel(parser.readInt());

		this.gameResultLZ.setLzFirst(parser.readByte());
		this.gameResultLZ.setLzSecond(parser.readByte());
		this.gameResultLZ.setLzThird(parser.readByte());

		this.uZWinSelf = parser.readInt();
		this.uXWinSelf = parser.readInt();
		this.pingWinSelf = parser.readInt();
	}

	public final ChatNickname getWinUserSimpleInfo() {
		return this.winUserSimpleInfo;
	}

	public final LzResult getGameResultLZ() {
		return this.gameResultLZ;
	}

	/**
	 * Holds only the Z and X amounts, in that order; getWinSelfTriple adds ping as a third entry.
	 */
	public final int[] getWinSelfPair() {
		int[] pair = new int[2];
		pair[0] = this.uZWinSelf;
		pair[1] = this.uXWinSelf;
		return pair;
	}

	public final int[] getWinSelfTriple() {
		int[] triple = new int[3];
		triple[0] = this.uZWinSelf;
		triple[1] = this.uXWinSelf;
		triple[2] = this.pingWinSelf;
		return triple;
	}

	/**
	 * Positive amounts add to win and negative ones add to loss; a zero amount touches neither.
	 * Example: uX 100, uZ -30 and ping 0 give win 100 and loss -30, which are reported as a gain
	 * of 90 and a loss of 30.
	 */
	public final void settleCoins() {
		int win = 0;
		int loss = 0;

		if (this.uXWinSelf > 0) {
			win += this.uXWinSelf;
		} else if (this.uXWinSelf < 0) {
			loss += this.uXWinSelf;
		}
		if (this.uZWinSelf > 0) {
			win += this.uZWinSelf;
		} else if (this.uZWinSelf < 0) {
			loss += this.uZWinSelf;
		}
		if (this.pingWinSelf > 0) {
			win += this.pingWinSelf;
		} else if (this.pingWinSelf < 0) {
			loss += this.pingWinSelf;
		}

		if (win > 0) {
			// Only 90 percent of the win is reported, and the int cast truncates it: a win of 15
			// reports 13.
			DCCoin.gain("视频场_结算_赢部分", "金币", (int) (win * 0.9F),
					GameApplication.getInstance().getGold());
		}

		if (loss < 0) {
			DCCoin.lost("视频场_结算_输部分", "金币", Math.abs(loss),
					GameApplication.getInstance().getGold());
		}
	}

	@Override
	public String toString() {
		return "VCRGameResult [mSelfSimpleInfo=" + this.selfSimpleInfo
				+ ", mWinUserSimpleInfo=" + this.winUserSimpleInfo
				+ ", mGameResultLZ=" + this.gameResultLZ + ", uZWinSelf="
				+ this.uZWinSelf + ", uXWinSelf=" + this.uXWinSelf
				+ ", pingWinSelf=" + this.pingWinSelf + "]";
	}
}
