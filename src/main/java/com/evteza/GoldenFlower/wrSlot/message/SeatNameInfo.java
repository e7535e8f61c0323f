/*
 * Decodes a seat occupant's profile from incoming data: a type byte, a status byte, then level,
 * gold and exp as ints, and a nickname read from a 256-length slot. getStatus returns the
 * seatStatus field, and getBody returns null, so the class only parses.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatNameInfo extends Packet {

	public final byte getType() {
		return type;
	}

	public final byte getStatus() {
		return seatStatus;
	}

	private byte seatStatus;
    private byte type;
    public final int getLevel() {
		return level;
	}

	public final int getGold() {
		return gold;
	}

	public final int getExp() {
		return exp;
	}

	
    public final String getNickname() {
		return nickname;
	}

	public SeatNameInfo() {
    }

    @Override
	public final byte[] getBody() {
        return null;
    }

    @Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        // Type is read before status; swapping these two reads would exchange their values.
        this.type = parser.readByte();
        this.seatStatus = parser.readByte();
        this.level = parser.readInt();
        this.gold = parser.readInt();
        this.exp = parser.readInt();
        this.nickname = parser.readString(256);
    }

	private int level;

    private int gold;
    
    private int exp;

    private String nickname;
    
}
