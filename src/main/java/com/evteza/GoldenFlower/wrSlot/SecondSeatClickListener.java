/*
 * Handles a press on the second fan seat: stores seat 1 on the panel and may ask whether to add
 * that fan as a friend.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.app.AlertDialog;

import com.evteza.GoldenFlower.game.ClickCallback;

final class SecondSeatClickListener implements ClickCallback {

	final WrSlotPanel	panel;

	SecondSeatClickListener( WrSlotPanel paramWrSlotPanel ) {
		this.panel = paramWrSlotPanel;
	}

	@Override
	public final void onPressed() {
		this.panel.selectedSeat = 1;
		// Asks only on one's own profile, for an occupied seat (id not 0) whose names are loaded;
		// AddFriendConfirmListener then reads seat 1.
		if ( this.panel.isSelf ) {
			if ( this.panel.userIds[this.panel.selectedSeat] != 0 ) {
				if ( this.panel.userNames != null ) {
					new AlertDialog.Builder( this.panel.activity )
							.setMessage( "是否添加粉丝”" + this.panel.userNames[1] + "“为好友？" )
							.setPositiveButton( "是" , new AddFriendConfirmListener( this.panel ) ).setNegativeButton( "否" ,
									null ).show();
				}
			}
		}
	}
}
