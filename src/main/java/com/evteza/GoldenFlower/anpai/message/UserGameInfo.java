/*
 * Decodes a player's game statistics: onData reads the user id, two fixed 32-length strings for
 * account and nickname, one gender byte, then seven ints for score, win, loss, draw and flee
 * counts, experience and tickets. Only user id, nickname and gender have getters, and toString
 * prints every field.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 　玩家游戏信息
 * 
 * 
 */
public class UserGameInfo extends Packet {

	// 用户id
    private int userId;
    
    // 账户
    private String account;
    
    // 昵称
    private String nickname;
    
    // 性别
    private byte gender;
    
    // 分数
    private int dwScore;
    
    // 胜利次数
    private int dwWinCount;

    // 失败次数
    private int dwLostCount;
    
    // 平局次数
    private int dwDrawCount;
    
    // 逃跑次数
    private int dwFleeCount;

    //经验值
    private int dwExp;

    //奖券
    private int dwExchangeTicket;
    
    public final int getUserId() {
        return userId;
    }
    
    @Override
    public final void onData(final byte[] bytes) {
        BytesParser parser = new BytesParser(bytes);
        // All reads advance one parser, so this order must match the sender's layout exactly.
        this.userId = parser.readInt();
        // Fixed 32-length strings keep every later field at a constant offset, whatever text they
        // hold.
        this.account = parser.readString(32);
        this.nickname = parser.readString(32);
        this.gender = parser.readByte();
        // From here on every field is an int, read in the order declared above.
        this.dwScore = parser.readInt();
        this.dwWinCount = parser.readInt();
        this.dwLostCount = parser.readInt();
        this.dwDrawCount = parser.readInt();
        this.dwFleeCount = parser.readInt();
        this.dwExp = parser.readInt();
        this.dwExchangeTicket = parser.readInt();
    }

	public final String getNickname() {
		return nickname;
	}

	public final byte getGender() {
		return gender;
	}

    @Override
    public final byte[] getBody() {
        // The body is inherited, so the packet is only decoded here and never encoded.
        return super.getBody();
    }

	@Override
	public String toString() {
		return "ApUserGameInfo [userId=" + userId + ", account=" + account + ", nickname=" + nickname + ", gender=" + gender + ", dwScore=" + dwScore + ", dwWinCount=" + dwWinCount + ", dwLostCount=" + dwLostCount
				+ ", dwDrawCount=" + dwDrawCount + ", dwFleeCount=" + dwFleeCount + ", dwExp=" + dwExp + ", dwExchangeTicket=" + dwExchangeTicket + "]";
	}


}
