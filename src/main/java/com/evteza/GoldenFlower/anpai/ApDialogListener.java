/*
 * Dialog button listener that calls exitRoom(1) on its ApActivity, whichever button was clicked,
 * ignoring both dialog and which.
 */
package com.evteza.GoldenFlower.anpai;

import android.content.DialogInterface;

final class ApDialogListener implements DialogInterface.OnClickListener {

	final ApActivity owner;

	ApDialogListener(ApActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.exitRoom(1);
	}

}
