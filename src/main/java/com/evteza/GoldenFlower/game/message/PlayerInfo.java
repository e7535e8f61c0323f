package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;

/**
 * A kind byte, a value byte, then five card bytes.
 */
public final class PlayerInfo {
    private byte kind;
    private byte value;
    private byte[] cards;

    public PlayerInfo(BytesParser bytesParser) {
        this.kind = bytesParser.readByte();
        this.value = bytesParser.readByte();
        setCards(bytesParser.readBytes(5));
    }

    /**
     * Copies whatever length the parser returned.
     */
    private void setCards(byte[] bArr) {
        int length = bArr.length;
        this.cards = new byte[length];
        for (int i = 0; i < length; i++) {
            this.cards[i] = bArr[i];
        }
    }

    public final byte getKind() {
        return this.kind;
    }

    public final byte getValue() {
        return this.value;
    }

    public final byte[] getCards() {
        return this.cards;
    }
}
