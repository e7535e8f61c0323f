/*
 * Holds the three result bytes of a settlement. getLzBytes returns them in first, second, third
 * order as a new array on each call.
 */
package com.evteza.GoldenFlower.vcr.message;

public final class LzResult {
	private byte lzFirst;
	private byte lzSecond;
	private byte lzThird;

	public final void setLzFirst(byte lzFirst) {
		this.lzFirst = lzFirst;
	}

	public final byte[] getLzBytes() {
		return new byte[] { this.lzFirst, this.lzSecond, this.lzThird };
	}

	public final void setLzSecond(byte lzSecond) {
		this.lzSecond = lzSecond;
	}

	public final void setLzThird(byte lzThird) {
		this.lzThird = lzThird;
	}
}
