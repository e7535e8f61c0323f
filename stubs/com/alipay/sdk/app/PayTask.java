package com.alipay.sdk.app;

import android.app.Activity;

/**
 * STAND-IN for the Alipay client's PayTask (no registry serves it). Billing is not rebuilt: every
 * pay call answers unpaid, in the client's result format.
 */
public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Always unpaid: status 4000 (payment failed). */
	public String pay(String orderInfo) {
		return "resultStatus={4000};result={};memo={no payment service on this machine}";
	}
}
