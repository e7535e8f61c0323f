/*
 * Touch callback for fan slot 2 of UserInfoPanel. On the player's own profile, with a nonzero fan
 * id and loaded names, it opens a dialog whose positive button adds that fan as a friend.
 */
package com.evteza.GoldenFlower.wanren;

import android.app.AlertDialog;

import com.evteza.GoldenFlower.game.ClickCallback;

final class FriendSlot2Listener implements ClickCallback {
    final UserInfoPanel panel;

    FriendSlot2Listener(UserInfoPanel userInfoPanel) {
        this.panel = userInfoPanel;
    }

    @Override
    public final void onPressed() {
        // Stored before the checks because AddFriendConfirmListener reads selectedIndex to pick
        // the fan id.
        this.panel.selectedIndex = 2;
        if (this.panel.isSelf && this.panel.friendFlags[this.panel.selectedIndex] != 0 && this.panel.friendNames != null) {
            new AlertDialog.Builder(this.panel.activity).setMessage("\u662f\u5426\u6dfb\u52a0\u7c89\u4e1d\u201d" + this.panel.friendNames[2] + "\u201c\u4e3a\u597d\u53cb\uff1f").setPositiveButton("\u662f", new AddFriendConfirmListener(this.panel)).setNegativeButton("\u5426", null).show();
        }
    }
}
