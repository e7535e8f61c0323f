/*
 * Holds a byte array by reference; byteAt indexes it, and getBets returns the same array as
 * getData.
 */
package com.evteza.GoldenFlower.wrc.net;

public final class BinaryPayload {

	private byte[] data;

	public final byte byteAt(int index) {
		return data[index];
	}

	public final void setData(byte[] data) {
		this.data = data;
	}

	public final byte[] getData() {
		return data;
	}

	public final byte[] getBets() {
		return data;
	}
}
