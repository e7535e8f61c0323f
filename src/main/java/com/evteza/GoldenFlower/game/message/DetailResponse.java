/*
 * Decodes an int, a short, an int and a short, in that order, into private fields. getBody()
 * returns null, so this class carries incoming data only.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class DetailResponse extends Packet {
    private int id3;
    private short code;
    private int amount;
    private short flag;

    @Override
    public final byte[] getBody() {
        return null;
    }

    @Override
    public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        // Field order must match the sender; each read advances the parser.
        id3 = parser.readInt();
        code = parser.readShort();
        amount = parser.readInt();
        flag = parser.readShort();
    }

}
