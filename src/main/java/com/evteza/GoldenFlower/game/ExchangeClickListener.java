/*
 * Press handler for the back region built outside contest rooms: special rooms only show a toast,
 * and other rooms show the wait dialog and report the shop page.
 */
package com.evteza.GoldenFlower.game;

import android.widget.Toast;

final class ExchangeClickListener implements ClickCallback {
    final GameDesk desk;

    ExchangeClickListener(final GameDesk desk) {
        this.desk = desk;
    }

    @Override
    public final void onPressed() {
        if (desk.isSpecialRoom) {
            Toast.makeText(desk.activity, "比赛中不能用宝石兑换金币的哟...", 0).show();
        } else {
            desk.activity.showWaitDialog();
            desk.activity.reportPage("GamePressShop");
        }
    }
}
