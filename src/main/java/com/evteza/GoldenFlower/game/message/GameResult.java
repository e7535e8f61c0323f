/*
 * Decodes a round settlement for five seats from a shared parser. It reads the type and mode
 * bytes, a 15-byte block holding three cards per seat, a flag, then two runs of five ints, a
 * second card block, five names and, when enough bytes remain, five trailing ints. Arrays are
 * indexed by server seat, and getWinnerSeat and getSeatWins convert to client seats through
 * GameNetHandler.toRelativeSeat. Each win amount is logged as it is read.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;

import java.lang.reflect.Array;

public final class GameResult {
    private byte type;
    private byte mode;
    private byte[][] cards;
    private byte flag;
    private int[] winScores;
    private int[] winAmounts;
    private byte[][] cardsBackup;
    private int[] extraValues;
    private String[] names = new String[5];

    public GameResult(BytesParser bytesParser) {
        parse(bytesParser);
    }

    private void parse(BytesParser bytesParser) {
        // Seat count; each card block is laid out as this many rows of three bytes.
        int count = 5;
        this.type = bytesParser.readByte();
        this.mode = bytesParser.readByte();
        byte[] readBytes = bytesParser.readBytes(15);
        // If fewer than 15 bytes come back, cards stays null and getCards returns null.
        if (readBytes.length == 15) {
            this.cards = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{5, 3});
            int next = 0;
            while (true) {
                int row = next;
                if (row >= count) {
                    break;
                }
                for (int col = 0; col < 3; col++) {
                    // The block is row-major, so seat 2's cards sit at bytes 6, 7 and 8.
                    this.cards[row][col] = readBytes[(row * 3) + col];
                }
                next = row + 1;
            }
        }
        this.flag = bytesParser.readByte();
        Integer[] readIntArray = bytesParser.readIntArray(5);
        this.winScores = new int[readIntArray.length];
        for (int seat = 0; seat < this.winScores.length; seat++) {
            this.winScores[seat] = readIntArray[seat].intValue();
        }
        Integer[] readIntArray2 = bytesParser.readIntArray(5);
        this.winAmounts = new int[readIntArray2.length];
        for (int seat = 0; seat < this.winAmounts.length; seat++) {
            this.winAmounts[seat] = readIntArray2[seat].intValue();
            Logger2.info("gamePlay", "结算，玩家[" + seat + "]（椅子ID）输赢金币:" + readIntArray2[seat]);
        }
        byte[] readBytes2 = bytesParser.readBytes(15);
        // Same layout and null rule as the first card block.
        if (readBytes2.length == 15) {
            this.cardsBackup = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{5, 3});
            for (int row = 0; row < count; row++) {
                for (int col = 0; col < 3; col++) {
                    this.cardsBackup[row][col] = readBytes2[(row * 3) + col];
                }
            }
        }
        for (int seat = 0; seat < count; seat++) {
            String readString = bytesParser.readString(32);
            if (readString != null) {
                // Names longer than six characters are cut to six and marked, so abcdefgh becomes
                // abcdef.. ; a null read is stored as null.
                if (readString.length() > 6) {
                    readString = readString.substring(0, 6) + "..";
                }
            } else {
                readString = null;
            }
            this.names[seat] = readString;
        }
        // Trailing values are only present in longer packets
        if (bytesParser.getLength() >= bytesParser.getPos() + 20) {
            // The 20-byte check leaves room for five four-byte ints; when it fails, extraValues
            // stays null.
            Integer[] readIntArray3 = bytesParser.readIntArray(5);
            this.extraValues = new int[readIntArray3.length];
            for (int seat = 0; seat < this.extraValues.length; seat++) {
                this.extraValues[seat] = readIntArray3[seat].intValue();
            }
        }
    }

    public final byte getMode() {
        return this.mode;
    }

    public final int getWinScore(int i) {
        return this.winScores[i];
    }

    public final int getWinAmount(int i) {
        return this.winAmounts[i];
    }

    public final byte[][] getCards() {
        return this.cards;
    }

    public final byte getFlag() {
        return this.flag;
    }

    public final String getName(int i) {
        return this.names[i];
    }

    public final byte[][] getCardsBackup() {
        return this.cardsBackup;
    }

    /**
     * Returns the relative seat of the highest-numbered server seat whose win amount is positive,
     * or 0 when no seat won. For example, amounts {-5, 0, 10, -5, 0} return toRelativeSeat(2).
     */
    public final int getWinnerSeat() {
        int i = 0;
        for (int seat = 0; seat < 5; seat++) {
            int serverSeatToClientSeat = GameNetHandler.toRelativeSeat(seat);
            if (this.winAmounts[seat] <= 0) {
                serverSeatToClientSeat = i;
            }
            i = serverSeatToClientSeat;
        }
        return i;
    }

    /**
     * Builds an array indexed by relative seat that holds only positive wins; losing and even
     * seats stay 0. Each seat's entry is logged.
     */
    public final int[] getSeatWins() {
        int[] iArr = new int[5];
        for (int i = 0; i < 5; i++) {
            int seat = GameNetHandler.toRelativeSeat(i);
            if (this.winAmounts[i] > 0) {
                iArr[seat] = this.winAmounts[i];
            }
            Logger2.info("gamePlay", "玩家[" + seat + "]输赢:" + iArr[seat]);
        }
        return iArr;
    }
}
