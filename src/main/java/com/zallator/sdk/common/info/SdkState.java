package com.zallator.sdk.common.info;

/**
 * Outcome of each step of {@link com.zallator.sdk.SDK#initSDK}; 0 is done, anything else failed or not yet run.
 */
public class SdkState {
	public static int networkState = -1;
	public static int deviceState = -1;
	public static int configState = -1;
	public static int accountState = -1;
	public static int loginState = -1;
}
