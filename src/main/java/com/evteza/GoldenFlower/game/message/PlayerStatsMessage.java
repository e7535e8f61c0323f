/*
 * Decodes a player statistics packet. It reads id, nickname and an avatar string of length 32,
 * then sex, then level, experience, coins, gold, rank score, win count and lose count as ints.
 * Only player id and sex have getters, and getBody returns null.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 *  玩家统计消息
 */
public class PlayerStatsMessage extends Packet {
	// 玩家ID
	private int playerId;
	// 玩家昵称
	private String nickname;
	// 头像
	private String avatarUrl;
	// 性别
	private byte sex;
	// 等级
	private int level;
	// 经验
	private int exp;
	// 代币
	private int coins;
	// 金币
	private int gold;
	// 排名积分
	private int rankScore;
	// 负的次数
	private int loseCount;
	// 赢的次数
	private int winCount;
	
	/**
	 * @return the playerId
	 */
	public final int getPlayerId() {
		return playerId;
	}

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.playerId = parser.readInt();
		this.nickname = parser.readString(32);
		this.avatarUrl = parser.readString(32);
		this.sex = parser.readByte();
		this.level = parser.readInt();
		this.exp = parser.readInt();
		this.coins = parser.readInt();
		this.gold = parser.readInt();
		this.rankScore = parser.readInt();
		// The win count is read before the lose count, the reverse of the field declarations.
		// Swapping these two lines would exchange the two values.
		this.winCount = parser.readInt();
		this.loseCount = parser.readInt();
	}
	
	/**
	 * @return the sex
	 */
	public final byte getSex() {
		return sex;
	}

	@Override
	public final byte[] getBody() {
		return null;
	}

}
