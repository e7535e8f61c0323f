/*
 * Receive-only settlement reply with six ints in order room, table, user, score, chips and rank;
 * only score, chips and rank are exposed.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SettleResult extends Packet {
    private int roomId;
    private int tableId;
    private int userId;
    private int score;
    private int chips;
    private int rank;

    public final int getScore() {
        return this.score;
    }

    @Override
    public final byte[] getBody() {
        return null;
    }

    /**
     * Each read advances the parser, so the fields must be read in exactly this order.
     */
    @Override
    public final void onData(byte[] bArr) {
        BytesParser bytesParser = new BytesParser(bArr);
        this.roomId = bytesParser.readInt();
        this.tableId = bytesParser.readInt();
        this.userId = bytesParser.readInt();
        this.score = bytesParser.readInt();
        this.chips = bytesParser.readInt();
        this.rank = bytesParser.readInt();
    }

    public final int getChips() {
        return this.chips;
    }

    public final int getRank() {
        return this.rank;
    }
}
