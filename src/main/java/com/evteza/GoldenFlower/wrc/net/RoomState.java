/*
 * Parses a full room snapshot in one pass over a single BytesParser. The body holds ints, two
 * embedded PlayerSummary records, a 5-by-3 card matrix, a 5-byte hand, two 4-element int arrays,
 * more ints, four flag bytes and a final int. Each read advances the parser, so the order of calls
 * in onData is the body layout; moving or removing one shifts every later field. The state,
 * baseGold and zoneJid values are logged as they are read.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;

public class RoomState extends Packet {
    private int state;
    private int minBet;
    private PlayerSummary selfInfo;
    private PlayerSummary otherInfo;
    private int seatIndex;
    private int round;
    private byte[][] cardMatrix;
    private byte[] cardHand;
    private int[] bets;
    private int baseGold;
    private int limit;
    private int[] ranks;
    private int turnTimeout;
    private int maxPlayers;
    private int minPlayers;
    private int ante;
    private int rake;
    private int maxRaise;
    private byte flagOne;
    private byte flagTwo;
    private byte flagThree;
    private byte flagFour;
    private int zoneJid;

    /**
     * Sizes bets from the array length and unboxes each element; a null element throws
     * NullPointerException.
     */
    private void copyBets(Integer[] betArr) {
        int size = betArr.length;
        bets = new int[size];
        for (int i = 0; i < size; i++) {
            bets[i] = betArr[i];
        }
    }

    /**
     * Fills the matrix row by row, so byte k goes to row k/3 and column k%3; byte 7 lands at
     * [2][1]. Fewer than 15 input bytes throws ArrayIndexOutOfBoundsException.
     */
    private void readCardMatrix(byte[] cardMatrixBytes) {
        int r = 5;
        int c = 3;
        int k = 0;
        cardMatrix = new byte[r][c];
        for (int i = 0; i < r; i++) {
            for (int j = 0; j < c; j++) {
                cardMatrix[i][j] = cardMatrixBytes[k];
                k++;
            }
        }
    }

    /**
     * Unboxes the same way as copyBets, with the same null behaviour.
     */
    private void copyRanks(Integer[] ranksArr) {
        int size = ranksArr.length;
        ranks = new int[size];
        for (int i = 0; i < size; i++) {
            ranks[i] = ranksArr[i];
        }
    }

    public final int getState() {
        return state;
    }

    @Override
    final public void onData(byte[] bytes) {
        BytesParser parser = new BytesParser(bytes);
        state = parser.readInt();
        // Only a state of 1 gets the betting log line; every other value gets the draw line.
        if(state == 1) {
            Logger2.info("WrcNet", "-----------------<<<[ 万人场状态：" + state + ", 下注  ]>>>------------------------");
        } else {
            Logger2.info("WrcNet", "------------------<<<[ 万人场状态：" + state + ", 开奖  ]>>>-----------------------");
        }
        minBet = parser.readInt();
        // New summary objects are made on every call, so summaries taken from an earlier snapshot
        // are not changed.
        selfInfo = new PlayerSummary();
        selfInfo.readFrom(parser);
        otherInfo = new PlayerSummary();
        // readFrom left the shared parser just past selfInfo, so otherInfo starts at the next
        // byte.
        otherInfo.readFrom(parser);
        seatIndex = parser.readInt();
        round = parser.readInt();
        // 15 bytes are the 5 rows times 3 columns that readCardMatrix fills.
        readCardMatrix(parser.readBytes(15));
        cardHand = parser.readBytes(5);
        // bets takes its length from what readIntArray returns, not from the 4 passed here.
        copyBets(parser.readIntArray(4));
        baseGold = parser.readInt();
        Logger2.info("wrc","-----------  上庄条件: " + baseGold);
        limit = parser.readInt();
        copyRanks(parser.readIntArray(4));
        turnTimeout = parser.readInt();
        maxPlayers = parser.readInt();
        minPlayers = parser.readInt();
        ante = parser.readInt();
        rake = parser.readInt();
        maxRaise = parser.readInt();
        flagOne = parser.readByte();
        flagTwo = parser.readByte();
        flagThree = parser.readByte();
        flagFour = parser.readByte();
        zoneJid = parser.readInt();
        Logger2.info("wrc", "----------- <<<< iSystemZJID: " + zoneJid + "  >>>>----------------");
    }

    public final int getMinBet() {
        return minBet;
    }

    public final PlayerSummary getSelfInfo() {
        return selfInfo;
    }

    public final PlayerSummary getOtherInfo() {
        return otherInfo;
    }

    public final int getSeatIndex() {
        return seatIndex;
    }

    public final int getRound() {
        return round;
    }

    /**
     * Returns the internal array, so a caller's changes affect this snapshot.
     */
    public final byte[][] getCardMatrix() {
        return cardMatrix;
    }

    public final byte[] getCardHand() {
        return cardHand;
    }

    public final int[] getBets() {
        return bets;
    }

    public final int getBaseGold() {
        return baseGold;
    }

    public final int getLimit() {
        return limit;
    }

    public final int[] getRanks() {
        return ranks;
    }

    public final int getTurnTimeout() {
        return turnTimeout;
    }

    public final int getMaxPlayers() {
        return maxPlayers;
    }

    public final int getMinPlayers() {
        return minPlayers;
    }

    public final int getAnte() {
        return ante;
    }

    public final int getRake() {
        return rake;
    }

    public final int getMaxRaise() {
        return maxRaise;
    }

    public final byte getFlagOne() {
        return flagOne;
    }

    public final byte getFlagTwo() {
        return flagTwo;
    }

    public final byte getFlagThree() {
        return flagThree;
    }

    public final byte getFlagFour() {
        return flagFour;
    }

    public final int getZoneJid() {
        return zoneJid;
    }

}
