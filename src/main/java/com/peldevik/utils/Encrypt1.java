package com.peldevik.utils;

/**
 * Text encoding of request and response bodies. The key picks the table: "1" to "3" use Kode1
 * to Kode3 alone, "4" runs all three in turn (and decode undoes them in reverse order).
 */
public class Encrypt1 {

	public static String encode(String text, String key) {
		if ("1".equals(key)) {
			return Kode1.e(text);
		} else if ("2".equals(key)) {
			return Kode2.e(text);
		} else if ("3".equals(key)) {
			return Kode3.e(text);
		}
		return Kode3.e(Kode2.e(Kode1.e(text)));
	}

	public static String decode(String text, String key) {
		if ("1".equals(key)) {
			return Kode1.d(text);
		} else if ("2".equals(key)) {
			return Kode2.d(text);
		} else if ("3".equals(key)) {
			return Kode3.d(text);
		}
		return Kode1.d(Kode2.d(Kode3.d(text)));
	}
}
