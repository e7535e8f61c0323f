package com.zallator.sdk.common.utils;

public class StringUtils2 {
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** A plain decimal amount such as "10" or "10.5". */
	public static boolean isNumber(String s) {
		return s != null && s.matches("\\d+(\\.\\d+)?");
	}

	/** Full-width forms (U+FF01..U+FF5E) and the ideographic space to their ASCII equivalents. */
	public static String toHalfWidth(String s) {
		if (s == null) {
			return null;
		}
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
				c[i] = (char) (c[i] - 0xFEE0);
			}
		}
		return new String(c);
	}
}
