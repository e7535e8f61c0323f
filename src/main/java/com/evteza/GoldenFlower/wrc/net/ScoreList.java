/*
 * Parses four ints into a fixed array that is reused on every call. getValues and getScores return
 * that same array, so callers see the results of later onData calls.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class ScoreList extends Packet {
	private int[] values = new int[4];

	@Override
	final public void onData(byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		int v;
		for (int i = 0; i < 4; i++) {
			v = parser.readInt();
            values[i] = v;
        }
	}

	public final int[] getValues() {
		return values;
	}

	public final int[] getScores() {
		return values;
	}
}
