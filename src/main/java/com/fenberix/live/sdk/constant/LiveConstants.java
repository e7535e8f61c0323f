package com.fenberix.live.sdk.constant;

import android.content.Context;

/** The SDK's shared settings and run state. */
public class LiveConstants {

	public static Context context;

	/** Asset (or updated file) that holds the loadable live SDK, and its version. */
	public static String jarFileName = "fenberix_dynamic_live_sdk_1.3.4-201410171520.apk";
	public static Integer FENBERIX_VOICE_SDK_VERSION = 134;

	public static String LOCAL_SIGNATRUE_VALUE;

	public static final String RESULT_REQ_OK = "0";

	public static volatile boolean IS_GIFT_ANIM_ISRUNNING = false;

	/** Gift counts that run the counting animation. */
	public static final int CONTINUOUS_SHOW_GIFT_30 = 30;
	public static final int CONTINUOUS_SHOW_GIFT_66 = 66;
	public static final int CONTINUOUS_SHOW_GIFT_188 = 188;
	public static final int CONTINUOUS_SHOW_GIFT_520 = 520;
}
