/*
 * Dialog cancel callback holding an ApActivity reference; cancelling the dialog triggers no
 * action.
 */
package com.evteza.GoldenFlower.anpai;

import android.content.DialogInterface;

final class EmptyCancelListener implements DialogInterface.OnCancelListener {
	
	final ApActivity activity;

	EmptyCancelListener(ApActivity activity) { 
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
