/*
 * Decodes three ints in order, count, offset and limit, with one BytesParser; the getters return
 * the last decoded values, or zero before any onData call.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class PageResponse extends Packet {
	private int count;
	private int offset;
	private int limit;

	public final int getCount() {
		return count;
	}

	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		count = parser.readInt();
		offset = parser.readInt();
		limit = parser.readInt();
	}

	public final int getOffset() {
		return offset;
	}

	public final int getLimit() {
		return limit;
	}
}
