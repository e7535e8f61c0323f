/*
 * Reads the room and table as ints and then a single state byte; only the state is exposed.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class ScoreReply extends Packet {
    private byte state;
    private int roomId;
    private int tableId;

    public final byte getState() {
        return this.state;
    }

    @Override
    public final void onData(byte[] bArr) {
        BytesParser bytesParser = new BytesParser(bArr);
        this.roomId = bytesParser.readInt();
        this.tableId = bytesParser.readInt();
        this.state = bytesParser.readByte();
    }
}
