/*
 * Reads a kind byte and then three card bytes from a shared parser.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;

public final class CardHand {
    private byte kind;
    private byte[] cards;

    public CardHand(BytesParser bytesParser) {
        this.kind = bytesParser.readByte();
        setCards(bytesParser.readBytes(3));
    }

    /**
     * Always allocates three slots; if the parser returns any other length, the cards stay all
     * zero instead of being copied.
     */
    private void setCards(byte[] bArr) {
        this.cards = new byte[3];
        if (bArr.length == 3) {
            for (int i = 0; i < 3; i++) {
                this.cards[i] = bArr[i];
            }
        }
    }

    public final byte getKind() {
        return this.kind;
    }

    public final byte[] getCards() {
        return this.cards;
    }
}
