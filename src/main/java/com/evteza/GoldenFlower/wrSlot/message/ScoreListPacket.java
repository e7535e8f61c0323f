/*
 * Reads the eight bet-area payouts from a message, in order, into one array. getScores returns
 * that same array, so a later onData call overwrites values a caller still holds.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class ScoreListPacket extends Packet{
    private int betAreaCount = 8;
    private int[] scores = new int[betAreaCount];

    @Override
    public void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        for (int i = 0; i < betAreaCount; i++){
            scores[i] = parser.readInt();
        }
    }

    public int[] getScores(){
        return scores;
    }
}
