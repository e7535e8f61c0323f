package com.dataeye;

import android.content.Context;
import android.util.Log;

/**
 * STAND-IN for the DataEye analytics SDK (not served by any registry): only the members the app
 * calls; each report is written to the log instead of being sent.
 */
public final class DCAgent {
	static boolean debug;

	public static void setReportMode(int mode) {
		Log.d("DataEye", "report mode " + mode);
	}

	public static void setDebugMode(boolean on) {
		debug = on;
	}

	public static void initConfig(Context context, String appId, String channel) {
		Log.d("DataEye", "init " + appId + " channel " + channel);
	}

	public static void onResume(Context context) {
		Log.d("DataEye", "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d("DataEye", "pause " + context.getClass().getSimpleName());
	}
}
