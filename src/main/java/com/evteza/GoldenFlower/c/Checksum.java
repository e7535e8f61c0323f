package com.evteza.GoldenFlower.c;

/**
 * Frame checksum: the sum of the first length bytes, unsigned, kept to 16 bits.
 */
public final class Checksum {
	public static int compute(byte[] data, int length) {
		int sum = 0;
		for (int i = 0; i < length; i++) {
			sum += data[i] & 0xFF;
		}
		return sum & 0xFFFF;
	}
}
