/*
 * Reads one seat's state from a shared parser: type and kind bytes, two ints, a status byte, and
 * five flag bytes turned into booleans.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;

public final class SeatStatus {
    private byte type;
    private byte kind;
    private int score;
    private int amount;
    private byte status;
    private boolean[] flags;

    public SeatStatus(BytesParser bytesParser) {
        this.type = bytesParser.readByte();
        this.kind = bytesParser.readByte();
        this.score = bytesParser.readInt();
        this.amount = bytesParser.readInt();
        this.status = bytesParser.readByte();
        setFlags(bytesParser.readBytes(5));
    }

    /**
     * Any nonzero byte counts as true, so 0 gives false while 1 or 255 give true; the array length
     * follows what the parser returned.
     */
    private void setFlags(byte[] bArr) {
        int length = bArr.length;
        this.flags = new boolean[length];
        for (int i = 0; i < length; i++) {
            if (bArr[i] == 0) {
                this.flags[i] = false;
            } else {
                this.flags[i] = true;
            }
        }
    }

    public final byte getType() {
        return this.type;
    }

    public final byte getKind() {
        return this.kind;
    }

    public final byte getStatus() {
        return this.status;
    }

    /**
     * Returns the internal array, not a copy.
     */
    public final boolean[] getFlags() {
        return this.flags;
    }
}
