/*
 * Decodes a single int count from incoming data; getBody() returns null, so this class never
 * supplies an outgoing body.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class CountResponse extends Packet {
    private int count;

    @Override
    public final byte[] getBody() {
        return null;
    }

    @Override
    public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        count = parser.readInt();
    }

}
