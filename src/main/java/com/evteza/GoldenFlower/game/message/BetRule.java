/*
 * Decodes a bet rule from a shared parser as four single bytes, then three runs of five ints, each
 * unboxed into its own primitive array. The constructor advances the parser, so it has to be
 * called exactly where the rule starts in the payload. Only the rule byte, one element of the
 * second run and the first and third arrays are exposed afterwards.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;

public final class BetRule {
    private int[] scoresA;
    private int[] scoresB;
    private int[] scoresC;
    private byte kind;
    private byte state;
    private byte rule;
    private byte flag;

    public BetRule(BytesParser bytesParser) {
        this.kind = bytesParser.readByte();
        this.state = bytesParser.readByte();
        this.rule = bytesParser.readByte();
        this.flag = bytesParser.readByte();
        setScoresA(bytesParser.readIntArray(5));
        setScoresB(bytesParser.readIntArray(5));
        setScoresC(bytesParser.readIntArray(5));
    }

    /**
     * Copies each boxed value into a new array of the same length; a null element would throw a
     * NullPointerException when unboxed.
     */
    private void setScoresA(Integer[] numArr) {
        int length = numArr.length;
        this.scoresA = new int[length];
        for (int i = 0; i < length; i++) {
            this.scoresA[i] = numArr[i].intValue();
        }
    }

    private void setScoresB(Integer[] numArr) {
        int length = numArr.length;
        this.scoresB = new int[length];
        for (int i = 0; i < length; i++) {
            this.scoresB[i] = numArr[i].intValue();
        }
    }

    private void setScoresC(Integer[] numArr) {
        int length = numArr.length;
        this.scoresC = new int[length];
        for (int i = 0; i < length; i++) {
            this.scoresC[i] = numArr[i].intValue();
        }
    }

    public final byte getRule() {
        return this.rule;
    }

    public final int getScoreB(int i) {
        return this.scoresB[i];
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes what later reads see.
     */
    public final int[] getScoresA() {
        return this.scoresA;
    }

    public final int[] getScoresC() {
        return this.scoresC;
    }
}
