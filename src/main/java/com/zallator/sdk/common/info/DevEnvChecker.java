package com.zallator.sdk.common.info;

import android.os.Build;

/**
 * Tells a real device (0) from an emulator (1) for the device payload.
 */
class DevEnvChecker {
	static int getDevEnv() {
		String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
		if (fingerprint.startsWith("generic") || fingerprint.contains("robolectric") || "sdk".equals(Build.PRODUCT)) {
			return 1;
		}
		return 0;
	}
}
