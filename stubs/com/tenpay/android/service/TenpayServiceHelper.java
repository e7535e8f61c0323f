package com.tenpay.android.service;

import android.content.Context;
import android.content.DialogInterface;

/**
 * STAND-IN for the Tenpay service helper (no registry serves it). Billing is not rebuilt: the
 * Tenpay service is never installed here, and an install request is declined at once, as a user
 * cancelling it would.
 */
public class TenpayServiceHelper {

	public TenpayServiceHelper(Context context) {
	}

	public void setLogEnabled(boolean enabled) {
	}

	public boolean isTenpayServiceInstalled(int version) {
		return false;
	}

	public void installTenpayService(DialogInterface.OnCancelListener cancelListener, String downloadDir) {
		if (cancelListener != null) {
			cancelListener.onCancel(null);
		}
	}
}
