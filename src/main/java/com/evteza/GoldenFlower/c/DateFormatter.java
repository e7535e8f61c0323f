package com.evteza.GoldenFlower.c;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The stored message time, "yyyy-MM-dd HH:mm:ss", which sorts as text in time order.
 */
public final class DateFormatter {
	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static String format(Date date) {
		return new SimpleDateFormat(PATTERN, Locale.US).format(date);
	}

	/**
	 * Null for text that is not such a time.
	 */
	public static Date parse(String text) {
		try {
			return new SimpleDateFormat(PATTERN, Locale.US).parse(text);
		} catch (ParseException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}
}
