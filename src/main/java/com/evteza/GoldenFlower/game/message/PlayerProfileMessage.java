/*
 * Decodes a player profile packet in this order: id, nickname, a second name of length 32, rank,
 * VIP level, gold, diamonds, win count, room, table, seat and gender. The second name is shortened
 * for display, and that shortened form is what getNickname returns. The first nickname field has
 * no getter. winCount and status can also be set locally, and getBody returns null.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 玩家信息消息数据
 */
public class PlayerProfileMessage extends Packet {
	// 玩家ID
	private int playerId;
	// 玩家昵称
	private String nickname;
	// 截短后的名称
	private String shortName;
	// 玩家级别
	private byte rank;
	// VIP级别
	private short vipLevel;
	// 金币
	private int gold;
	// 钻石
	private int diamonds;
	// 胜利次数
	private int winCount;
	// 房间、桌子、椅子
	private int roomId;
	private int tableId;
	private int seatId;
	private byte gender;
	/**
	 * onData never reads status; it changes only through setStatus.
	 */
	private int status;

	/** 重置 */
	public final void reset() {
		// Every other field keeps its last decoded value.
		playerId = 0;
	}

	/**
	 * @param aWinCount the winCount to set
	 */
	public final void setWinCount(int aWinCount) {
		this.winCount = aWinCount;
	}

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		playerId = parser.readInt();
		nickname = parser.readString(32);
		String tmpName = parser.readString(32);
		// A null second name leaves shortName as it was after any earlier decode.
		if (tmpName != null) {
			this.shortName = tmpName;
			// A name longer than six characters keeps its first six and gains "..". For example, a
			// nine-character name becomes six characters plus two dots, eight in all.
			if (tmpName.length() > 6) {
				this.shortName = tmpName.substring(0, 6) + "..";
			}
		}
		this.rank = parser.readByte();
		this.vipLevel = parser.readShort();
		this.gold = parser.readInt();
		this.diamonds = parser.readInt();
		this.winCount = parser.readInt();
		this.roomId = parser.readInt();
		this.tableId = parser.readInt();
		this.seatId = parser.readInt();
		this.gender = parser.readByte();
	}

	public final int getRoomId() {
		return roomId;
	}

	public final int getTableId() {
		return tableId;
	}

	public final int getSeatId() {
		return seatId;
	}

	public final byte getGender() {
		return gender;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the playerId
	 */
	public final int getPlayerId() {
		return playerId;
	}

	/**
	 * @return the shortened name
	 */
	public final String getNickname() {
		return this.shortName;
	}

	/**
	 * @return the rank
	 */
	public final byte getRank() {
		return rank;
	}

	/**
	 * @return the vipLevel
	 */
	public final short getVipLevel() {
		return vipLevel;
	}

	/**
	 * @return the gold
	 */
	public final int getGold() {
		return gold;
	}

	/**
	 * @return the diamonds
	 */
	public final int getDiamonds() {
		return diamonds;
	}

	/**
	 * @return the winCount
	 */
	public final int getWinCount() {
		return winCount;
	}

	@Override
	public final byte[] getBody() {
		return null;
	}

}
