package com.fenberix.live.sdk.interfaces.util;

import android.os.Environment;

public class StorageUtils {

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
