/*
 * Receive-only reply that reads four ints in order room, table, seat and user; it has no getters,
 * and getBody returns null.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class ReplyInfo extends Packet {
    private int roomId;
    private int tableId;
    private int seatId;
    private int userId;

    @Override
    public final byte[] getBody() {
        return null;
    }

    @Override
    public final void onData(byte[] bArr) {
        BytesParser bytesParser = new BytesParser(bArr);
        this.roomId = bytesParser.readInt();
        this.tableId = bytesParser.readInt();
        this.seatId = bytesParser.readInt();
        this.userId = bytesParser.readInt();
    }
}
