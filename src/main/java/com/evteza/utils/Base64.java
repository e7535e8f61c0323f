package com.evteza.utils;

/**
 * Base64 text to bytes (standard alphabet, line breaks allowed).
 */
public final class Base64 {
	public static byte[] encode(byte[] data) {
		return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}
}
