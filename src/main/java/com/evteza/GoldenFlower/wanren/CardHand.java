/*
 * Holds four bytes and a flag; TrendPanel sets the flag on slots that hold a record and draws each
 * byte as one row of a column.
 */
package com.evteza.GoldenFlower.wanren;

public final class CardHand {
    private byte[] values;
    private boolean flag;

    public CardHand() {
        values = new byte[4];
    }

    public final byte getValue(int index) {
        return values[index];
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Copies the first four bytes, so the source needs at least four elements.
     */
    public final void setValues(byte[] values) {
        for (int i = 0; i < 4; i++) {
            this.values[i] = values[i];
        }
    }

    public final byte[] getValues() {
        return values;
    }

    public final boolean isFlag() {
        return flag;
    }
}
