/*
 * Decodes an int followed by a state byte from incoming data; getBody() returns null.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class StateResponse extends Packet {
    private int id4;
    private byte state;

    @Override
    public final byte[] getBody() {
        return null;
    }

    @Override
    public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        id4 = parser.readInt();
        state = parser.readByte();
    }
}
