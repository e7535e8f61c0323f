package com.zallator.sdk.pay.smsutils;

/**
 * A verification code that an SMS channel sends back, shown for the player to confirm.
 */
public class SmsCodeInfo {
	private final String code;

	public SmsCodeInfo(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
