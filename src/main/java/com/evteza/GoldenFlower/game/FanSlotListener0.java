/*
 * Handles a press on fan slot 0 of the player's own profile card. It logs, records 0 as the
 * selected index, and, if that slot's fanFlags entry is nonzero and names are loaded, shows a
 * yes/no dialog naming the fan that confirms through PresentConfirmListener.
 */
package com.evteza.GoldenFlower.game;

import android.app.AlertDialog;

import com.evteza.GoldenFlower.c.Logger2;

final class FanSlotListener0 implements ClickCallback {
    final UserInfoPanel panel;

    FanSlotListener0(UserInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onPressed() {
        Logger2.info("gamePlay", "-- 添加粉丝为好友 " + 0);
        panel.selectedIndex = 0;
        if (panel.self && panel.fanFlags[panel.selectedIndex] != 0
                && panel.fanNames != null) {
            new AlertDialog.Builder(panel.activity)
                    .setMessage("是否添加粉丝”" + panel.fanNames[0] + "“为好友？")
                    .setPositiveButton("是", new PresentConfirmListener(panel))
                    .setNegativeButton("否", null).show();
        }
    }
}
