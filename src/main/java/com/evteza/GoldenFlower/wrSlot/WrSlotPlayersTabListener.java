/*
 * Opens the players tab on click. Bankers switch straight to tab 1, others see the loading view
 * while a user-list request goes out, and nothing happens when that tab is already shown.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.view.View;

final class WrSlotPlayersTabListener implements android.view.View.OnClickListener {
	final WrSlotCommunityDialog dialog;

	WrSlotPlayersTabListener(WrSlotCommunityDialog wrslotcommunitydialog) {dialog = wrslotcommunitydialog;}

	@Override
	public final void onClick(View view) {
		if (dialog.tab != 1) {
			if(dialog.activity.getTableManager().getRoom().isBanker()) {
				dialog.setTab(1);				
			}else{
				dialog.activity.showLoading();
				dialog.activity.getTableManager().getNetClient().sendUserListRequest();
			}
		}
	}
}
