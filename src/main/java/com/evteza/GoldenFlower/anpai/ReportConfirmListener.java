/*
 * Yes-button handler of the report dialog. It sends the report, records the id in friendIds and
 * sets isFriend, which hides the report icon and disables its touch area.
 */
package com.evteza.GoldenFlower.anpai;

import android.content.DialogInterface;

import com.evteza.c.a.FriendRequests;

final class ReportConfirmListener implements DialogInterface.OnClickListener {
	final ReportAction owner;

	ReportConfirmListener(ReportAction owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface aDialog, int aWhich) {
		// A userId of 0 sends nothing and changes no state.
		if (this.owner.panel.userId != 0) {
			FriendRequests.getInstance().reportUser(owner.panel.userId, owner.panel.requestCallback);
			this.owner.panel.friendIds.add(owner.panel.userId);
			this.owner.panel.isFriend = true;
		}
	}
}
