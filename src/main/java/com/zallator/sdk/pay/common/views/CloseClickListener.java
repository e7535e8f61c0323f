/*
 * Default close-button handler. It cancels the dialog only while it is showing and, unlike
 * cancelFastDialog, leaves the static current-dialog reference in place.
 */
package com.zallator.sdk.pay.common.views;

import android.view.View;

import com.zallator.sdk.common.utils.Logger;

class CloseClickListener implements android.view.View.OnClickListener {
	final FastPayDialog dialog;

	CloseClickListener(final FastPayDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		if (dialog.isShowing()) {
			dialog.cancel();
			Logger.e("fast dialog cancel finished");
		}
	}
}
