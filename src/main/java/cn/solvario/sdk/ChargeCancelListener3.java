/*
 * OnCancelListener bound to a ChargeActivity whose onCancel is empty, so cancelling its dialog
 * changes no activity state.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class ChargeCancelListener3 implements DialogInterface.OnCancelListener {

	final ChargeActivity activity;

	ChargeCancelListener3(ChargeActivity activity) {
		super();
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialoginterface) {
	}
}
