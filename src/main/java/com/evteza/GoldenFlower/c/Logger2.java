/*
 * Wraps android.util.Log so that every message is written under the single tag "tag_app", with the
 * caller's tag and message joined by two spaces. Each method reads release.mode through AppConfig
 * on every call and logs nothing when it is true. Before AppConfig.load has filled the properties,
 * the flag reads false and logging stays on.
 */
package com.evteza.GoldenFlower.c;

import android.util.Log;

public final class Logger2 {

	public static void verbose(String tag, String msg) {
		if (AppConfig.getFlag("release.mode") == false) {
			Log.v("tag_app", tag + "  " + msg);
		}
	}

	public static void warn(String tag, String msg, Throwable t) {
		if (AppConfig.getFlag("release.mode") == false) {
			Log.w("tag_app", tag + "  " + msg, t);
		}
	}

	public static void debug(String tag, String msg) {
		if (AppConfig.getFlag("release.mode") == false) {
			Log.d("tag_app", tag + "  " + msg);
		}
	}

	public static void error(String tag, String msg, Throwable t) {
		if (AppConfig.getFlag("release.mode") == false) {
			Log.e("tag_app", tag + "  " + msg, t);
		}
	}

	public static void info(String tag, String msg) {
		if (AppConfig.getFlag("release.mode") == false) {
			Log.i("tag_app", tag + "  " + msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (AppConfig.getFlag("release.mode") == false) {
			Log.w("tag_app", tag + "  " + msg);
		}
	}

	public static void error(String tag, String msg) {
		if (AppConfig.getFlag("release.mode") == false) {
			Log.e("tag_app", tag + "  " + msg);
		}
	}
}
