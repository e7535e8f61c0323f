/*
 * Runs when the quick-buy region is pressed: it logs a DCEvent, then asks the activity to show its
 * popup.
 */
package com.evteza.GoldenFlower.slot;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;

final class QuickBuyClickListener implements ClickCallback {
    final SlotManager manager;

    QuickBuyClickListener(SlotManager slotManager) {
        manager = slotManager;
    }

    @Override
    public final void onPressed() {
    	DCEvent.onEvent("老虎机_快速购买");
        manager.activity.showPopup();
    }
}
