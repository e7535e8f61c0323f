/*
 * Decodes one round-result message into fields, in a fixed order: six ints, eight per-seat scores,
 * eight card values, sixteen record bytes (each one logged), then three single bytes. The read
 * order must match the sender's layout, since every field is taken positionally. The array getters
 * hand out the packet's own arrays, not copies.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;

public class OpenResultPacket extends Packet{
    private int playerId;
    private int chipsWon;
    private int balance;
    private int bet;
    private int rank;
    private int multiplier;
    /**
     * seats is read only while the arrays below are sized, so changing it later neither resizes
     * them nor changes the loops in onData.
     */
    private int seats = 8;
    private int[] seatScores = new int[seats];
    private int[] cards = new int[seats];
    private byte[] zjValues;
    private byte cardType;
    private byte flag;
    private byte level;

    public int getChipsWon(){
        return chipsWon;
    }

    @Override
    public void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        playerId = parser.readInt();
        chipsWon = parser.readInt();
        balance = parser.readInt();
        bet = parser.readInt();
        rank = parser.readInt();
        multiplier = parser.readInt();
        // Exactly eight ints are read here and eight more below, whatever the length of data.
        for (int i = 0; i < seats; i++){
            seatScores[i] = parser.readInt();
        }

        for (int i = 0; i < seats; i++){
            cards[i] = parser.readInt();
        }

        // Always sixteen bytes; this array is what the table's data store parses for the result
        // animation.
        zjValues = parser.readBytes(16);
        for (int i = 0; i < zjValues.length;i++) {
            Logger2.info("WrSlot", "------ setZJValue[" + i + "]:" + zjValues[i]);
        }
        // These three bytes come after the record bytes, so any change to the record length shifts
        // all three.
        cardType = parser.readByte();
        flag = parser.readByte();
        level = parser.readByte();
    }

    public int getBalance(){
        return balance;
    }

    public int getBet() {
        return bet;
    }

    public int getRank() {
        return rank;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public int[] getSeatScores() {
        return seatScores;
    }

    public int[] getCards() {
        return cards;
    }

    public byte[] getZjValues() {
        return zjValues;
    }

    public byte getCardType() {
        return cardType;
    }

    public byte getFlag() {
        return flag;
    }

    public byte getLevel() {
        return level;
    }
}
