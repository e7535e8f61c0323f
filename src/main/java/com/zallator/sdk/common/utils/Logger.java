/*
 * Wraps android.util.Log and checks DebugConfig's debug flag in every method, so nothing is logged
 * while the flag is off. d logs at debug level and expands arrays element by element. The e and
 * print_red overloads log at error level, with the tag defaulting to zallator_sdk.
 */
package com.zallator.sdk.common.utils;

import android.util.Log;

import java.lang.reflect.Array;

/**
 * Be subject to DebugConfig
 * 
 */
public class Logger {

	private final static String TAG = "zallator_sdk";

	public static void d(Object arg) {
		if (!DebugConfig.getInstance().isDebug())
			return;
		String resultInfo = "null";
		if (arg != null) {
			Class<?> arrayClass = arg.getClass();
			if (arrayClass.isArray()) {
				// Arrays print element by element: new int[]{1, 2} logs as int[] [ 1, 2 ]. Nested
				// arrays use their own toString.
				StringBuilder sb = new StringBuilder(
						arrayClass.getSimpleName()).append(" [ ");
				for (int i = 0, length = Array.getLength(arg); i < length; i++) {
					if (i != 0)
						sb.append(", ");
					sb.append(Array.get(arg, i));
				}
				resultInfo = sb.append(" ]").toString(); 
			} else {
				resultInfo = arg + "";
			}
		}
		Log.d(TAG, resultInfo);
	}

	public static void e(String msg) {
		// Appending an empty string turns a null msg into the text null.
		print_red(TAG, msg + "");
	}

	public static void e(String tag, String msg) {
		print_red(tag, msg + "");
	}

	public static void e(String msg, Throwable throwable) {
		print_red(TAG, msg + "", throwable);
	}
	
	public static void print_red(String content) {		
		print_red(TAG, content);
	}
	
	public static void print_red(String tag, String content) {		
		if (!DebugConfig.getInstance().isDebug())
			return;
		Log.e(tag, content + "");
	}
	
	public static void print_red(String tag, String content, Throwable throwable) {	
		if (!DebugConfig.getInstance().isDebug())
			return;
		Log.e(tag, content + "", throwable);
	}
}
