/*
 * Reads one deal entry from a shared parser in fixed order: type byte, kind byte, an int count,
 * and then three card bytes.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;

public final class DealInfo {
    private byte type;
    private byte kind;
    private int count;
    private byte[] cards;

    public DealInfo(BytesParser bytesParser) {
        this.type = bytesParser.readByte();
        this.kind = bytesParser.readByte();
        this.count = bytesParser.readInt();
        setCards(bytesParser.readBytes(3));
    }

    /**
     * Copies into a fresh array of whatever length came back, so nothing is padded or dropped.
     */
    private void setCards(byte[] bArr) {
        int length = bArr.length;
        this.cards = new byte[length];
        for (int i = 0; i < length; i++) {
            this.cards[i] = bArr[i];
        }
    }

    public final byte getType() {
        return this.type;
    }

    public final byte getKind() {
        return this.kind;
    }

    public final int getCount() {
        return this.count;
    }

    public final byte[] getCards() {
        return this.cards;
    }
}
