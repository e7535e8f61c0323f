/*
 * Receive-only message of nine ints read in fixed order; seat comes before table here, unlike the
 * other room replies. The score and rank getters are package-private, so only classes in this
 * package can read them, while total and count are public.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class RoomInfo2 extends Packet {
    private int roomId;
    private int seatId;
    private int tableId;
    private int userId;
    private int score;
    private int rank;
    private int level;
    private int count;
    private int total;

    final int getScore() {
        return this.score;
    }

    @Override
    public final byte[] getBody() {
        return null;
    }

    @Override
    public final void onData(byte[] bArr) {
        BytesParser bytesParser = new BytesParser(bArr);
        // Each read advances the parser, so this order must match the payload exactly.
        this.roomId = bytesParser.readInt();
        this.seatId = bytesParser.readInt();
        this.tableId = bytesParser.readInt();
        this.userId = bytesParser.readInt();
        this.score = bytesParser.readInt();
        this.rank = bytesParser.readInt();
        this.level = bytesParser.readInt();
        this.count = bytesParser.readInt();
        this.total = bytesParser.readInt();
    }

    final int getRank() {
        return this.rank;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getCount() {
        return this.count;
    }
}
