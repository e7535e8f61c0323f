/*
 * Decodes a body in fixed order: a flag byte, then six ints for x, y, width and three cell values,
 * each read in turn from one BytesParser, so this order must match the sender's.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class GridResponse extends Packet {
	private byte flag;
	private int x;
	private int y;
	private int width;
	private int first;
	private int second;
	private int third;

	public final byte getFlag() {
		return flag;
	}

	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		flag = parser.readByte();
		x = parser.readInt();
		y = parser.readInt();
		width = parser.readInt();
		first = parser.readInt();
		second = parser.readInt();
		third = parser.readInt();
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final int getWidth() {
		return width;
	}

	public final int[] getCells() {
		// A new array is built on each call, so a caller changing it does not change this packet.
		return new int[] { first, second, third };
	}

}
