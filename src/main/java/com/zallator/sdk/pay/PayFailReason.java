/*
 * Reason a payment ended; NO_CHANNEL versus OTHER selects payFailedEnd's alert texts.
 */
package com.zallator.sdk.pay;

public enum PayFailReason {
	NO_CHANNEL,
	OTHER;
}
