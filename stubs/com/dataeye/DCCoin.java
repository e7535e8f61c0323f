package com.dataeye;

import android.util.Log;

/**
 * STAND-IN for the DataEye analytics SDK (not served by any registry): only the members the app
 * calls; each report is written to the log instead of being sent.
 */
public final class DCCoin {
	public static void gain(String reason, String coinType, long gain, long total) {
		Log.d("DataEye", "coin gain " + reason + " " + coinType + " " + gain + " total " + total);
	}

	public static void lost(String reason, String coinType, long lost, long total) {
		Log.d("DataEye", "coin lost " + reason + " " + coinType + " " + lost + " total " + total);
	}
}
