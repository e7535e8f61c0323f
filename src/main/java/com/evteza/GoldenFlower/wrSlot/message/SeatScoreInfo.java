/*
 * Reads a score and then a bonus as two ints from incoming data and exposes both; getBody returns
 * null, so the class only parses.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatScoreInfo extends Packet {
    private int score;

    private int bonus;
    public final int getScore() {
		return score;
	}

	public final int getBonus() {
		return bonus;
	}

	public SeatScoreInfo() {
    }

    @Override
	public final byte[] getBody() {
        return null;
    }

    @Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        this.score = parser.readInt();
        this.bonus = parser.readInt();
    }
}
