/*
 * Press handler for fan slot 0: on the viewer's own panel, with a nonzero friend state and
 * nicknames loaded, it offers a yes/no add-friend dialog for that fan.
 */
package com.evteza.GoldenFlower.vcr;

import android.app.AlertDialog;

import com.evteza.GoldenFlower.game.ClickCallback;

final class SeatClickListener0 implements ClickCallback {
    private final UserInfoPanel panel;

    SeatClickListener0(UserInfoPanel userInfoPanel) {
        this.panel = userInfoPanel;
    }

    @Override // com.evteza.GoldenFlower.game.ClickCallback
    public final void onPressed() {
        // Set before the check, since AddFriendConfirmListener reads selectedIndex to pick the
        // fan.
        this.panel.selectedIndex = 0;
        if (this.panel.isSelf && this.panel.friendStates[this.panel.selectedIndex] != 0 && this.panel.nicknames != null) {
            new AlertDialog.Builder(this.panel.activity).setMessage("是否添加粉丝”" + this.panel.nicknames[0] + "“为好友？").setPositiveButton("是", new AddFriendConfirmListener(this.panel)).setNegativeButton("否", null).show();
        }
    }
}
