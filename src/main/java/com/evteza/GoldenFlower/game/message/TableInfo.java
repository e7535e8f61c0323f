/*
 * Receive-only table reply that reads six ints in order code, room, table, level, count and limit,
 * then text read with readString(255). The text comes last, so any change to the int layout shifts
 * where it is read from.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class TableInfo extends Packet {
    private int limit;
    private int code;
    private int roomId;
    private int tableId;
    private int level;
    private int count;
    private String text;

    public final int getCode() {
        return this.code;
    }

    @Override
    public final byte[] getBody() {
        return null;
    }

    @Override
    public final void onData(byte[] bArr) {
        BytesParser bytesParser = new BytesParser(bArr);
        // code is read first even though limit is declared first; only the read order has to match
        // the payload.
        this.code = bytesParser.readInt();
        this.roomId = bytesParser.readInt();
        this.tableId = bytesParser.readInt();
        this.level = bytesParser.readInt();
        this.count = bytesParser.readInt();
        this.limit = bytesParser.readInt();
        this.text = bytesParser.readString(255);
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getText() {
        return this.text;
    }
}
