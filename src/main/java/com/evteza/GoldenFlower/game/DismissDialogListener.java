/*
 * Closes the dialog reached through the owner ChargeDialog's self field when its view is clicked.
 */
package com.evteza.GoldenFlower.game;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	final ChargeDialog owner;

	DismissDialogListener(ChargeDialog dialog) {
		owner = dialog;
	}

	public final void onClick(View view) {
		owner.self.dismiss();
	}
}
