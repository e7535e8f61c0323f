/*
 * Decodes a player's basic profile: onData reads the user id, two fixed 32-length strings for
 * account and nickname, a gender byte, a short VIP level and then desk, chair and status ints.
 * Getters expose everything except the account, and getBody only returns the base packet body.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 　玩家基本信息
 * 
 * 
 */
public class UserBaseInfo extends Packet {

	// 用户id
    private int userId;
    
    // 账户
    private String account;
    
    // 昵称
    private String nickname;
    
    // 性别
    private byte gender;
    
    // vip等级
    private short vipLv;
    
    // 桌子id

    private int deskId;
    
    // 椅子id
    private int chairId;
    
    // 状态
    private int status;
    
    public final int getUserId() {
        return userId;
    }
    
    @Override
    public final void onData(final byte[] bytes) {
        BytesParser parser = new BytesParser(bytes);
        this.userId = parser.readInt();
        // Each readString(32) consumes a fixed 32-length field, so nickname always starts at the
        // same offset however long the account text is.
        this.account = parser.readString(32);
        this.nickname = parser.readString(32);
        this.gender = parser.readByte();
        // The VIP level is read with readShort, unlike the ints around it, so changing its type
        // would shift desk, chair and status.
        this.vipLv = parser.readShort();
        this.deskId = parser.readInt();
        this.chairId = parser.readInt();
        this.status = parser.readInt();
    }

	public final String getNickname() {
		return nickname;
	}

	public final byte getGender() {
		return gender;
	}

	public final short getVipLv() {
		return vipLv;
	}

	public final int getDeskId() {
		return deskId;
	}

	public final int getChairId() {
		return chairId;
	}

	public final int getStatus() {
		return status;
	}
	
	@Override
	public final byte[] getBody() {
		return super.getBody();
	}

	@Override
	public String toString() {
		return "ApUserBaseInfo [userId=" + userId + ", account=" + account + ", nickname=" + nickname + ", gender=" + gender + ", vipLv=" + vipLv + ", deskId=" + deskId + ", chairId=" + chairId + ", status=" + status
				+ "]";
	}


}
