/*
 * Parses an incoming deal message as five code bytes followed by two runs of five ints, each
 * unboxed into its own primitive array. All three fields stay null until onData runs, and each
 * call replaces them.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class CardDeal extends Packet {
    private byte[] codes;
    private int[] valuesA;
    private int[] valuesB;

    @Override
    public final void onData(byte[] bArr) {
        BytesParser bytesParser = new BytesParser(bArr);
        this.codes = bytesParser.readBytes(5);
        // The int arrays are sized from the array the parser returns, so the getters report that
        // length rather than a fixed five.
        Integer[] readIntArray = bytesParser.readIntArray(5);
        this.valuesA = new int[readIntArray.length];
        for (int i = 0; i < this.valuesA.length; i++) {
            this.valuesA[i] = readIntArray[i].intValue();
        }
        Integer[] readIntArray2 = bytesParser.readIntArray(5);
        this.valuesB = new int[readIntArray2.length];
        for (int i = 0; i < this.valuesB.length; i++) {
            this.valuesB[i] = readIntArray2[i].intValue();
        }
    }

    public final byte[] getCodes() {
        return this.codes;
    }

    public final int[] getValuesA() {
        return this.valuesA;
    }

    public final int[] getValuesB() {
        return this.valuesB;
    }
}
