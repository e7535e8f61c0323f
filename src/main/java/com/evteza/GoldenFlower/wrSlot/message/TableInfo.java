/*
 * Decodes a seated player's details from incoming data: the seat number, a 32-length nickname, sex
 * and vip bytes, then level, gold and exp as ints. Getters expose nickname, sex, gold and exp;
 * getBody returns null, so the class only parses.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class TableInfo extends Packet {
    private String nickname;
    public final String getNickname() {
		return nickname;
	}

	public final byte getSex() {
		return sex;
	}

	public final int getGold() {
		return gold;
	}

	public final int getExp() {
		return exp;
	}

	private byte sex;
    private int level;
    private int gold;
    private byte vip;
    private int seatNo;
    private int exp;

    public TableInfo() {
    }

    @Override
	public final byte[] getBody() {
        return null;
    }

    @Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        this.seatNo = parser.readInt();
        // The nickname sits between the seat number and the two bytes, so its slot length decides
        // where sex and vip are read.
        this.nickname = parser.readString(32);
        this.sex = parser.readByte();
        this.vip = parser.readByte();
        this.level = parser.readInt();
        this.gold = parser.readInt();
        this.exp = parser.readInt();
    }
}
