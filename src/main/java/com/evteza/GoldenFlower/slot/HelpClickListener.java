/*
 * Runs when the help region is pressed: it logs a DCEvent, calls play(5) on the reel manager, and
 * loads the help panel that SlotManager draws over every non-loading state.
 */
package com.evteza.GoldenFlower.slot;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;

final class HelpClickListener implements ClickCallback {
    final SlotManager manager;

    HelpClickListener(SlotManager slotManager) {
        manager = slotManager;
    }

    @Override
    public final void onPressed() {
		DCEvent.onEvent("老虎机_帮助");
        manager.activity.getReelManager().play(5);
        manager.helpPanel.load();
    }
}
