/*
 * Reads one award entry from a shared parser as two single bytes and then an int, in that order,
 * leaving the parser just past them; only the amount is exposed.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;

public final class AwardInfo {
    private byte type;
    private byte kind;
    private int amount;

    public AwardInfo(BytesParser bytesParser) {
        this.type = bytesParser.readByte();
        this.kind = bytesParser.readByte();
        this.amount = bytesParser.readInt();
    }

    public final int getAmount() {
        return this.amount;
    }
}
