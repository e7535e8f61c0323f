/*
 * Parses a turn message as a kind byte followed by four ints; all five are stored, but only kind,
 * first and second have getters.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class TurnInfo extends Packet {
    private byte kind;
    private int first;
    private int second;
    private int third;
    private int fourth;

    public final byte getKind() {
        return this.kind;
    }

    @Override
    public final void onData(byte[] bArr) {
        // Reads strictly in order with no length checks.
        BytesParser bytesParser = new BytesParser(bArr);
        this.kind = bytesParser.readByte();
        this.first = bytesParser.readInt();
        this.second = bytesParser.readInt();
        this.third = bytesParser.readInt();
        this.fourth = bytesParser.readInt();
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }
}
