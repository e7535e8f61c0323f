/*
 * Reads a string with readString(1024), parses it as a JSON array and keeps its elements as an int
 * array.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonIntList extends Packet {
	private int[] values;

	@Override
	final public void onData(byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		String str = parser.readString(1024);
		try {
			JSONArray array = new JSONArray(str);
			final int c = array.length();
			// The array is sized from the JSON element count, so an empty JSON array gives a
			// zero-length result rather than null.
			values = new int[c];
			for (int i = 0; i < c; i++) {
				values[i] = array.getInt(i);
			}
		} catch (JSONException e) {
			values = null;
		}
	}

	public final int[] getValues() {
		return values;
	}

}
