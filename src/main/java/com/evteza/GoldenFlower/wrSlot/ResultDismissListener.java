/*
 * When a dialog is dismissed, sets the activity's mode to the tab last selected in its seat
 * dialog.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.DialogInterface;

final class ResultDismissListener implements DialogInterface.OnDismissListener {

	final WrSlotActivity	activity;

	ResultDismissListener( WrSlotActivity paramWrSlotActivity ) {
		this.activity = paramWrSlotActivity;
	}

	@Override
	public final void onDismiss( DialogInterface paramDialogInterface ) {
		this.activity.mode = this.activity.seatDialog.getTab();
	}

}
