/*
 * Dialog listener that, on any button, sends an add-fan request with the owner's fanFlags entry at
 * pendingFanIndex, which must already be set and in range.
 */
package com.evteza.GoldenFlower.anpai;

import android.content.DialogInterface;

final class ItemConfirmListener implements DialogInterface.OnClickListener {

	final UserInfoPanel owner;

	ItemConfirmListener(UserInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.getTable().getNetHandler()
			.sendAddFan(owner.fanFlags[owner.pendingFanIndex]);
	}

}
