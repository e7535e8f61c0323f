/*
 * Click handler for the ready button. Outside high rooms, a player with fewer coins than the
 * room's coin figure gets the wait dialog. Otherwise the sit-down request is sent and the desk
 * enters STATE_READY.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.com.GameApplication;

final class ReadyClickListener implements ClickListener {
    final GameDesk desk;

    ReadyClickListener(final GameDesk desk) {
        this.desk = desk;
    }

    @Override
    public final void onClick() {
        if ((GameApplication.getInstance().getCoins() < desk.activity.getRoomInfo().getCoins() && !desk.activity.isHighRoom())) {
            desk.activity.showWaitDialog();
        } else {
            desk.seatRules.sendSitDown();
            desk.changeState(GameState.STATE_READY);            
        }
    }
}
