/*
 * Switches the community dialog to tab 2, the chat list, on click, skipping setTab when that tab
 * is already shown.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.view.View;

final class WrSlotChatTabListener implements android.view.View.OnClickListener {
	final WrSlotCommunityDialog dialog;

	WrSlotChatTabListener(WrSlotCommunityDialog wrslotcommunitydialog) {dialog = wrslotcommunitydialog;}

	@Override
	public final void onClick(View arg0) { if (dialog.tab != 2) dialog.setTab(2); }
}
