package com.zallator.sdk.common.info;

/**
 * Which pay types the SDK offers; a channel of the server's list shows only when its flag is non-zero.
 */
public class PayConfig {
	public static int payType13Enabled = 1;
	public static int payType14Enabled = 1;
	public static int payType15Enabled = 1;
	public static int payType21Enabled = 1;
	public static int payType22Enabled = 1;
	public static int payType3And6Enabled = 1;
	public static int payType17Enabled = 1;
	public static int payType25Enabled = 1;
	public static int payType26Enabled = 1;
	public static int payType27Enabled = 1;
	public static int payType28Enabled = 1;
	public static int payType29Enabled = 1;
}
