/*
 * Press listener of the add button. While no bonus is active, it puts the stepper into phase 1;
 * handleTouch resets the phase to 0 on a false flag.
 */
package com.evteza.GoldenFlower.slot;

final class RaiseBetClickListener implements SlotButtonListener {
    final SlotManager manager;

    RaiseBetClickListener(SlotManager slotManager) {
        manager = slotManager;
    }

    @Override
    public final void onAction() {
        if (!manager.spinStatus.isBonusFlag())
            manager.controlPanel.setPhase(1);
    }
}
