/*
 * Decodes an int followed by a short from incoming data; getBody() returns null.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class InfoResponse extends Packet {
    private int id2;
    private short code;

    @Override
    public final byte[] getBody() {
        return null;
    }

    @Override
    public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        id2 = parser.readInt();
        code = parser.readShort();
    }

}
