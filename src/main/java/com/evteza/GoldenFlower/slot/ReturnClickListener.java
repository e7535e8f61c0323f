/*
 * Runs when the return region is pressed: it logs a DCEvent, calls play(4) on the reel manager,
 * and asks the activity to confirm leaving.
 */
package com.evteza.GoldenFlower.slot;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;

final class ReturnClickListener implements ClickCallback {
    final SlotManager manager;

    ReturnClickListener(SlotManager slotManager) {
        manager = slotManager;
    }

    @Override
    public final void onPressed() {
		DCEvent.onEvent("老虎机_返回");
        manager.activity.getReelManager().play(4);
        manager.activity.showExitConfirm();
    }
}
