/*
 * Click handler for the bighorn button that GameDesk builds outside contest rooms; a click shows
 * the activity's speaker view.
 */
package com.evteza.GoldenFlower.game;

final class BighornClickListener implements ClickListener {
    final GameDesk desk;

    BighornClickListener(final GameDesk desk) {
        this.desk = desk;
    }

    @Override
    public final void onClick() {
        desk.activity.getSpeakerView().show();
    }
}
