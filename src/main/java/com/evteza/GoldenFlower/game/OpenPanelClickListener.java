/*
 * Press handler for the info region built in every room; a press opens the activity's game info.
 */
package com.evteza.GoldenFlower.game;

final class OpenPanelClickListener implements ClickCallback {
    final GameDesk desk;

    OpenPanelClickListener(final GameDesk desk) {
        this.desk = desk;
    }

    @Override
    public final void onPressed() {
        desk.activity.showGameInfo();
    }
}
