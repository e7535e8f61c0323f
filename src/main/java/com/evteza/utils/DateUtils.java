package com.evteza.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the profile sends them, "yyyy-MM-dd".
 */
public final class DateUtils {
	public static Date parseDate(String text) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
	}
}
