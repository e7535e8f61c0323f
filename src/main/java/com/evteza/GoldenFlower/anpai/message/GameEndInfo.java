/*
 * Decodes the end-of-game payload by reading from one parser strictly in sequence: four tax ints,
 * four gold ints, a status byte, twelve card bytes regrouped into four rows of three, four
 * card-type bytes, four win-tag bytes, and four names read with readString(32). Each read
 * continues where the previous one stopped, so changing the order or any count shifts every later
 * field.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;

import java.util.Arrays;

public final class GameEndInfo {
	private int[] userTax;
	private int[] userGold;
	private byte status;
	private byte[][] userHandCard;
	private byte[] cardType;
	private byte[] winTag;
	private String[] userNickname;

	public GameEndInfo(BytesParser _parser) {
		this.parse(_parser);
	}
	
	private void parse(BytesParser parser) {
		// 用户税收
		Integer[] userTax = parser.readIntArray(4);
		this.userTax = new int[4];
		// The boxed values are copied into a primitive array fixed at size 4, so this loop relies
		// on readIntArray(4) returning no more than four elements.
		for (int i = 0; i < userTax.length; i++) {
			this.userTax[i] = userTax[i];
		}
		
		// 用户分数
		Integer[] userGold = parser.readIntArray(4);
		this.userGold = new int[4];
		for (int i = 0; i < userGold.length; i++) {
			this.userGold[i] = userGold[i];
		}
		// 游戏结束标志
		this.status = parser.readByte();

		// 显示牌
		byte[] lookCardData = parser.readBytes(3 * 4);
		this.userHandCard = new byte[4][3];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 3; j++) {
				// Same row-major regrouping as the card notice: row i, slot j is byte i*3+j, so
				// row 3, slot 2 is byte 11.
				this.userHandCard[i][j] = lookCardData[i * 3 + j];
			}
		}

		// 牌类型
		this.cardType = parser.readBytes(4);
		// 赢取标记
		this.winTag = parser.readBytes(4);
		// 玩家昵称
		String[] nickName = new String[4];
		for (int i = 0; i < 4; i++) {
			// Every name is read with the same width of 32, so the four names occupy consecutive
			// equal-size slots.
			nickName[i] = parser.readString(32);
		}
		this.userNickname = nickName;
	}

	public final int[] getUserTax() {
		return userTax;
	}

	public final int[] getUserGold() {
		return userGold;
	}

	public final byte[][] getUserHandCard() {
		return userHandCard;
	}

	public final byte[] getCardType() {
		return cardType;
	}

	public final byte[] getWinTag() {
		return winTag;
	}

	public final String toString() {
		return "ApGameEnd [status=" + status + ", userTax="
				+ Arrays.toString(userTax) + ", userGold="
				+ Arrays.toString(userGold) + ", userHandCard="
				+ Arrays.toString(userHandCard) + ", cardType="
				+ Arrays.toString(cardType) + ", winTag="
				+ Arrays.toString(winTag) + ", userNickname="
				+ Arrays.toString(userNickname) + "]";
	}
}
