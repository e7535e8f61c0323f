/*
 * Decodes the state of a game in progress from a shared BytesParser. The constructor reads status,
 * a 12-byte card block, round, banker chair, multiplier, three int arrays of four and a time, and
 * private setters reshape or unbox these into plain arrays. toString flattens the cards back to 12
 * bytes for printing.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;

import java.util.Arrays;

/**
 * 　暗牌游戏进行中信息
 * 
 * 
 */
public final class GameUserPlaying {


	///玩家下注筹码
	private int[] userXZGold;

	///玩家手上的筹码
	private int[] userHandGold;

	//所有玩家的暗牌
	private byte[][] allCardData;

	//多余筹码
	private int[] userExtraGold;

	///游戏状态
	private byte gameStatus;

	//当前局数
	private byte curBureauNums;

	///庄家椅子ID
	private byte zjId;

	///游戏倍率
	private int gameBeilu;

	// 时间
	private int time;

	public GameUserPlaying(BytesParser bp) {
		this.gameStatus = bp.readByte();
		// The 12 card bytes become four rows of three, one row per seat, in the order they arrive.
		this.setAllCardData(bp.readBytes(12));
		this.curBureauNums = bp.readByte();
		this.zjId = bp.readByte();
		this.gameBeilu = bp.readInt();
		// readIntArray returns boxed Integer values, and the setters unbox them into int arrays.
		this.setUserXZGold(bp.readIntArray(4));
		this.setUserHandGold(bp.readIntArray(4));
		this.setUserExtraGold(bp.readIntArray(4));
		this.time = bp.readInt();
	}

	private void setAllCardData(byte[] allCardData) {
		// The layout is row-major: flat index i*3+j maps to [i][j], so byte 7 lands in [2][1].
		this.allCardData = new byte[4][3];

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 3; j++) {
				this.allCardData[i][j] = allCardData[i * 3 + j];
			}
		}
	}

	private void setUserXZGold(Integer[] userXZGold) {
		this.userXZGold = new int[4];
		// The target always has four slots, so any slot that the input does not cover stays 0.
		for (int i = 0; i < userXZGold.length; i++) {
			this.userXZGold[i] = userXZGold[i];
		}
	}

	private void setUserHandGold(Integer[] userHandGold) {
		this.userHandGold = new int[4];
		for (int i = 0; i < userHandGold.length; i++) {
			this.userHandGold[i] = userHandGold[i];
		}

	}

	/**
	 * Does the inverse of setAllCardData, writing [i][j] back to index i*3+j in a new 12-byte
	 * array; only toString uses it.
	 */
	private static byte[] flatCardData(byte[][] allCardData) {
		byte[] tmp = new byte[12];

		for (int i = 0; i < allCardData.length; i++) {
			for (int j = 0; j < allCardData[i].length; j++) {
				tmp[i * 3 + j] = allCardData[i][j];
			}
		}

		return tmp;
	}

	private void setUserExtraGold(Integer[] userExtraGold) {
		// Unlike the bet and hand arrays, this array is sized to the input length rather than
		// fixed at four.
		this.userExtraGold = new int[userExtraGold.length];
		for (int i = 0; i < userExtraGold.length; i++) {
			this.userExtraGold[i] = userExtraGold[i];
		}

	}

	public final byte getZjId() {
		return zjId;
	}

	public final int getGameBeilu() {
		return gameBeilu;
	}

	/**
	 * Returns the internal array itself, so changes a caller makes show up in this object.
	 */
	public final int[] getUserXZGold() {
		return userXZGold;
	}

	public final byte[][] getAllCardData() {
		return allCardData;
	}

	public final byte getGameStatus() {
		return gameStatus;
	}

	public final int[] getUserExtraGold() {
		return userExtraGold;
	}

	public final int getTime() {
		return time;
	}

	@Override
	public final String toString() {
		return "ApGameUserPlaying [GameStatus=" + gameStatus + ", curBureauNums=" + curBureauNums + ", zjId=" + zjId + ", gameBeilu=" + gameBeilu + ", userXZGold=" + Arrays.toString(userXZGold) + ", userHandGold="
				+ Arrays.toString(userHandGold) + ", allCardData=" + Arrays.toString(GameUserPlaying.flatCardData(allCardData)) + ", time=" + time + "]";
	}

}
