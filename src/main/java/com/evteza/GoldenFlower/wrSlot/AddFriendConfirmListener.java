/*
 * Positive-button handler for the add-friend dialog; sends an add-fan request for the fan in the
 * panel's currently selected seat.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.DialogInterface;

final class AddFriendConfirmListener implements DialogInterface.OnClickListener {

	final WrSlotPanel	panel;

	AddFriendConfirmListener( WrSlotPanel paramWrSlotPanel ) {
		this.panel = paramWrSlotPanel;
	}

	@Override
	public final void onClick( DialogInterface paramDialogInterface , int paramInt ) {
		this.panel.activity.getTableManager().getNetClient().sendAddFan( this.panel.userIds[this.panel.selectedSeat] );
	}

}
