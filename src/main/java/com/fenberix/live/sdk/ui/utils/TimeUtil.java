package com.fenberix.live.sdk.ui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	public static String toDateStr(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}
}
