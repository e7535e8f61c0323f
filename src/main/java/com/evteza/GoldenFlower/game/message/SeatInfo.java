/*
 * Reads a single status byte for a seat from a shared parser.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;

public final class SeatInfo {
    private byte status;

    public SeatInfo(BytesParser bytesParser) {
        this.status = bytesParser.readByte();
    }

    public final byte getStatus() {
        return this.status;
    }
}
