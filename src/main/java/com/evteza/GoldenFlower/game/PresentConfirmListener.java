/*
 * Dialog confirm handler that calls sendSwitchSeat with the fanFlags entry at selectedIndex. The
 * fan slot listener sets selectedIndex before it shows the dialog, so the entry matches the slot
 * that was pressed.
 */
package com.evteza.GoldenFlower.game;

import android.content.DialogInterface;

final class PresentConfirmListener implements DialogInterface.OnClickListener
{
	final UserInfoPanel panel;

	PresentConfirmListener(UserInfoPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		panel.activity.getGameTable().getSeatRules().sendSwitchSeat(panel.fanFlags[panel.selectedIndex]);
	}
}
