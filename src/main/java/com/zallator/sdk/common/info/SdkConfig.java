package com.zallator.sdk.common.info;

/**
 * Display settings of the pay screens; headerMode 0 is the compact header.
 */
public class SdkConfig {
	public static int headerMode = 0;
}
