/*
 * Runs when the big-win touch region is pressed: it logs a DCEvent analytics event, then shows the
 * activity's voice controller.
 */
package com.evteza.GoldenFlower.slot;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;

final class BigWinClickListener implements ClickCallback {
    final SlotManager manager;

    BigWinClickListener(SlotManager slotManager) {
        manager = slotManager;
    }

    @Override
    public final void onPressed() {
    	DCEvent.onEvent("老虎机_大喇叭");
        manager.activity.getVoiceController().show();
    }
}
