/*
 * Holds one player's summary, read field by field from a BytesParser. readFrom works on a parser
 * already partway through a larger body, which is how RoomState reads two summaries one after
 * another. onData wraps a whole body for the same read.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public final class PlayerSummary extends Packet {
    private int id10;
    private String name;
    private byte type;
    private byte level;
    private int exp;
    private int win;
    private int ticket;

    /**
     * Returns id10.
     */
    public final int getId5() {
        return id10;
    }

    /**
     * Consumes an int, a string(32), two bytes and three ints, then leaves the parser just past
     * the last int so the caller can keep reading.
     */
    public final void readFrom(BytesParser parser) {
        id10 = parser.readInt();
        name = parser.readString(32);
        type = parser.readByte();
        level = parser.readByte();
        exp = parser.readInt();
        win = parser.readInt();
        ticket = parser.readInt();
    }

    @Override
    public final void onData(byte[] bytes) {
        BytesParser parser = new BytesParser(bytes);
        readFrom(parser);
    }

    /**
     * 名字
     */
    public final String getName() {
        return name;
    }

    public final byte getType() {
        return type;
    }

    /**
     * 等级
     */
    public final byte getLevel() {
        return level;
    }

    public final int getWin() {
        return win;
    }

    public final int getExp() {
        return exp;
    }

    public final int getTicket() {
        return ticket;
    }

    @Override
    final public byte[] getBody() {
        return null;
    }

	/**
	 * Same value as getId5.
	 */
	public final int getUserId() {
		return id10;
	}

	/**
	 * Same value as getName.
	 */
	public final String getNickname() {
		return name;
	}

	/**
	 * Returns type, sign-extended to int.
	 */
	public final int getVip() {
		return type;
	}

	/**
	 * Returns win, the same value as getWin.
	 */
	public final int getGold() {
		return win;
	}
}
