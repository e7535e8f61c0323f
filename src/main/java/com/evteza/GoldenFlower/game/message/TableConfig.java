/*
 * Decodes a table's configuration from a shared parser as eleven scalar settings, then three byte
 * runs and three five-int runs, each copied into its own array. The constructor reads strictly in
 * payload order, and each private setter copies one run. Several setters fill a field whose name
 * differs from the setter's, so the field decides which getter returns the data. All arrays are
 * returned without copying.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;

public final class TableConfig {
    private boolean[] flagValues;
    private byte[] flags;
    private byte[] codesA;
    private int[] codesB;
    private int[] valuesA;
    private int[] valuesB;
    private int roomId;
    private int maxPlayers;
    private int minBet;
    private int timeout;
    private int maxBet;
    private byte ante;
    private byte mode;
    private int level;
    private byte style;
    private byte ruleType;
    private byte extraType;

    public TableConfig(BytesParser bytesParser) {
        this.roomId = bytesParser.readInt();
        this.maxPlayers = bytesParser.readInt();
        this.minBet = bytesParser.readInt();
        this.timeout = bytesParser.readInt();
        this.maxBet = bytesParser.readInt();
        this.ante = bytesParser.readByte();
        this.mode = bytesParser.readByte();
        this.level = bytesParser.readInt();
        this.style = bytesParser.readByte();
        this.ruleType = bytesParser.readByte();
        this.extraType = bytesParser.readByte();
        // The five flag bytes become booleans in flagValues, the next three bytes go to flags, and
        // the five after that go to codesA.
        setFlags(bytesParser.readBytes(5));
        setCodesA(bytesParser.readBytes(3));
        setCodesB(bytesParser.readBytes(5));
        // The three int runs land in codesB, valuesA and valuesB, in that order.
        setValuesA(bytesParser.readIntArray(5));
        setValuesB(bytesParser.readIntArray(5));
        setValuesC(bytesParser.readIntArray(5));
    }

    /**
     * Nonzero bytes map to true; the array length follows the parser's result.
     */
    private void setFlags(byte[] bArr) {
        int length = bArr.length;
        this.flagValues = new boolean[length];
        for (int i = 0; i < length; i++) {
            if (bArr[i] == 0) {
                this.flagValues[i] = false;
            } else {
                this.flagValues[i] = true;
            }
        }
    }

    /**
     * Fills codesB, which getCodesB returns, with the first int run.
     */
    private void setValuesA(Integer[] numArr) {
        int length = numArr.length;
        this.codesB = new int[length];
        for (int i = 0; i < length; i++) {
            this.codesB[i] = numArr[i].intValue();
        }
    }

    /**
     * Fills flags, which getFlags returns, with the three raw bytes read after the flag run.
     */
    private void setCodesA(byte[] bArr) {
        int length = bArr.length;
        this.flags = new byte[length];
        for (int i = 0; i < length; i++) {
            this.flags[i] = bArr[i];
        }
    }

    /**
     * Fills valuesA with the second int run.
     */
    private void setValuesB(Integer[] numArr) {
        int length = numArr.length;
        this.valuesA = new int[length];
        for (int i = 0; i < length; i++) {
            this.valuesA[i] = numArr[i].intValue();
        }
    }

    /**
     * Fills codesA with the five bytes read after flags.
     */
    private void setCodesB(byte[] bArr) {
        int length = bArr.length;
        this.codesA = new byte[length];
        for (int i = 0; i < length; i++) {
            this.codesA[i] = bArr[i];
        }
    }

    /**
     * Fills valuesB with the third int run, the last data in the configuration.
     */
    private void setValuesC(Integer[] numArr) {
        int length = numArr.length;
        this.valuesB = new int[length];
        for (int i = 0; i < length; i++) {
            this.valuesB[i] = numArr[i].intValue();
        }
    }

    public final int getRoomId() {
        return this.roomId;
    }

    public final int getMaxPlayers() {
        return this.maxPlayers;
    }

    public final int getMinBet() {
        return this.minBet;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    public final byte getAnte() {
        return this.ante;
    }

    public final byte getMode() {
        return this.mode;
    }

    public final int getLevel() {
        return this.level;
    }

    public final byte getStyle() {
        return this.style;
    }

    public final byte getRuleType() {
        return this.ruleType;
    }

    public final byte getExtraType() {
        return this.extraType;
    }

    /**
     * Returns the booleans built from the first byte run; getFlags returns the separate run of
     * three raw bytes.
     */
    public final boolean[] getFlagValue() {
        return this.flagValues;
    }

    public final byte[] getFlags() {
        return this.flags;
    }

    public final byte[] getCodesA() {
        return this.codesA;
    }

    public final int[] getCodesB() {
        return this.codesB;
    }

    public final int[] getValuesA() {
        return this.valuesA;
    }

    public final int[] getValuesB() {
        return this.valuesB;
    }
}
