package com.zallator.sdk.common.utils;

import com.zallator.sdk.common.config.AppConfig;

/**
 * Whether the SDK logs; follows AppConfig.DEBUG_ENABLED.
 */
public class DebugConfig {
	private static final DebugConfig instance = new DebugConfig();

	public static DebugConfig getInstance() {
		return instance;
	}

	public boolean isDebug() {
		return AppConfig.DEBUG_ENABLED;
	}
}
