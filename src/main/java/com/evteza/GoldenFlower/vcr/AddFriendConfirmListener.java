/*
 * Confirm handler for the add-friend dialog: it adds the fan at the panel's selected index through
 * the table's friend actions, whichever dialog button value is passed.
 */
package com.evteza.GoldenFlower.vcr;

import android.content.DialogInterface;

final class AddFriendConfirmListener implements DialogInterface.OnClickListener {
    private final UserInfoPanel panel;

    AddFriendConfirmListener(UserInfoPanel userInfoPanel) {
        this.panel = userInfoPanel;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.panel.activity.getTable().getFriendActions().addFriend(this.panel.friendStates[this.panel.selectedIndex]);
    }
}
