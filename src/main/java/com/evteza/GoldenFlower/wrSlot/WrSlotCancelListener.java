/*
 * Handles a dialog cancel. While the table manager is missing or still loading, it exits the
 * activity with code 1; otherwise it asks the buttons panel to begin a request again.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.DialogInterface;

final class WrSlotCancelListener implements DialogInterface.OnCancelListener {
	final WrSlotActivity activity;
	
	WrSlotCancelListener(WrSlotActivity activity) { this.activity = activity; }
	
	@Override
	public final void onCancel(DialogInterface di) {
		if(activity.tableManager == null || activity.tableManager.getState() == WrSlotState2.STATE_LOADING)
			activity.exit(1);
		else {
			activity.tableManager.getButtons().beginRequest();			
		}
	}

}
