/*
 * Dialog button handler that, when pressed, asks the table's network client to add as a friend the
 * fan whose id sits in the panel's currently selected slot.
 */
package com.evteza.GoldenFlower.wanren;

import android.content.DialogInterface;

final class AddFriendConfirmListener implements DialogInterface.OnClickListener {
    final UserInfoPanel panel;

    AddFriendConfirmListener(UserInfoPanel userInfoPanel) {
        this.panel = userInfoPanel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.panel.activity.getGameTable().getNetClient().addFriend(this.panel.friendFlags[this.panel.selectedIndex]);
    }
}
