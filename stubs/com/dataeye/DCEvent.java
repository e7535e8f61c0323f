package com.dataeye;

import android.util.Log;

/**
 * STAND-IN for the DataEye analytics SDK (not served by any registry): only the members the app
 * calls; each report is written to the log instead of being sent.
 */
public final class DCEvent {
	public static void onEvent(String id) {
		Log.d("DataEye", "event " + id);
	}
}
