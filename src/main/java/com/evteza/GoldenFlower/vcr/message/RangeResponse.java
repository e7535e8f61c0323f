/*
 * Decodes six ints in wire order: code, page count, page size, total, max and min. All six are
 * read so that each lands at its offset, though only total, max and min have getters.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class RangeResponse extends Packet {

	private int code;
	private int pageCount;
	private int pageSize;
	private int total;
	private int max;
	private int min;

	public final int getTotal() {
		return total;
	}

	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		code = parser.readInt();
		pageCount = parser.readInt();
		pageSize = parser.readInt();
		total = parser.readInt();
		max = parser.readInt();
		min = parser.readInt();
	}

	public final int getMax() {
		return max;
	}

	public final int getMin() {
		return min;
	}

}
