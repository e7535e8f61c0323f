package com.dataeye;

import android.util.Log;

/**
 * STAND-IN for the DataEye analytics SDK (not served by any registry): only the members the app
 * calls; each report is written to the log instead of being sent.
 */
public final class DCItem {
	public static void buy(String item, String itemType, long count, long price, String currency, String reason) {
		Log.d("DataEye", "item buy " + item + " " + itemType + " " + count + " for " + price + " " + currency + " " + reason);
	}

	public static void get(String item, String itemType, long count, String reason) {
		Log.d("DataEye", "item get " + item + " " + itemType + " " + count + " " + reason);
	}

	public static void consume(String item, String itemType, long count, String reason) {
		Log.d("DataEye", "item consume " + item + " " + itemType + " " + count + " " + reason);
	}
}
