package com.evteza.utils;

import java.io.UnsupportedEncodingException;

/**
 * Numbers to and from bytes. Mode 2 is little-endian (the game protocol); any other mode is
 * big-endian.
 */
public final class ByteUtils {

	public static byte[] int2Bytes(int value, int mode) {
		return toBytes(value, 4, mode);
	}

	public static byte[] short2Bytes(int value, int mode) {
		return toBytes(value, 2, mode);
	}

	public static int bytes2Int(byte[] data, int pos, int length, int mode) {
		int value = 0;
		for (int i = 0; i < length; i++) {
			int shift = mode == 2 ? i * 8 : (length - i - 1) * 8;
			value |= (data[pos + i] & 0xFF) << shift;
		}
		return value;
	}

	public static short bytes2Short(byte[] data, int pos, int length, int mode) {
		return (short) bytes2Int(data, pos, length, mode);
	}

	public static byte[] str2UTF8Bytes(String text) {
		try {
			return text == null ? new byte[0] : text.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text.getBytes();
		}
	}

	private static byte[] toBytes(int value, int length, int mode) {
		byte[] ret = new byte[length];
		for (int i = 0; i < length; i++) {
			int shift = mode == 2 ? i * 8 : (length - i - 1) * 8;
			ret[i] = (byte) (value >> shift);
		}
		return ret;
	}
}
