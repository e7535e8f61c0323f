package com.zallator.sdk.pay.common.entity;

/**
 * What a payment ends with: statusCode 0 paid, -1 failed or cancelled.
 */
public class PayCallbackInfo {
	public int statusCode;
	public String desc;
	public double money;
}
