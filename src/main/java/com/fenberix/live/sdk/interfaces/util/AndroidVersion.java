package com.fenberix.live.sdk.interfaces.util;

import android.os.Build;

public class AndroidVersion {

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
