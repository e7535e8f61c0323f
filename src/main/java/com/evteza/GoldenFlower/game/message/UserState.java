/*
 * Reads a user state entry from a shared parser as a byte, a short and a byte, and exposes each
 * one through its own getter.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;

public final class UserState {
    private byte type;
    private short value;
    private byte flag;

    public UserState(BytesParser bytesParser) {
        this.type = bytesParser.readByte();
        this.value = bytesParser.readShort();
        this.flag = bytesParser.readByte();
    }

    public final byte getType() {
        return this.type;
    }

    public final short getValue() {
        return this.value;
    }

    public final byte getFlag() {
        return this.flag;
    }
}
