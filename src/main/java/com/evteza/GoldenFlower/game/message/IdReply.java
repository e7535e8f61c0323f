/*
 * Incoming message that carries one int read from the start of the payload; it has no outgoing
 * body, so getBody returns null.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class IdReply extends Packet {
    private int value;

    public final int getValue() {
        return this.value;
    }

    @Override
    public final byte[] getBody() {
        return null;
    }

    @Override
    public final void onData(byte[] bArr) {
        this.value = new BytesParser(bArr).readInt();
    }
}
