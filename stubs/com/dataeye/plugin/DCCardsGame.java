package com.dataeye.plugin;

import android.util.Log;

/**
 * STAND-IN for the DataEye analytics SDK (not served by any registry): only the members the app
 * calls; each report is written to the log instead of being sent.
 */
public final class DCCardsGame {
	public static void play(String room, String type, String coinType, long win, long score, long total) {
		Log.d("DataEye", "cards " + room + " " + type + " " + coinType + " " + win + " " + score + " total " + total);
	}
}
