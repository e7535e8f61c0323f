/*
 * Press handler for the recharge region built in every room; it calls play(10) on the game dialogs
 * and shows the chip bar.
 */
package com.evteza.GoldenFlower.game;

final class RechargeClickListener implements ClickCallback {
    final GameDesk desk;

    RechargeClickListener(final GameDesk desk) {
        this.desk = desk;
    }

    @Override
    public final void onPressed() {
        desk.activity.getGameDialogs().play(10);
        desk.chipBar.show();
    }
}
