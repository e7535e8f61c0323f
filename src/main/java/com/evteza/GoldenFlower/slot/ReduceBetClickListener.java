/*
 * Press listener of the reduce button. While no bonus is active, it puts the stepper into phase 3;
 * handleTouch resets the phase to 0 on a false flag.
 */
package com.evteza.GoldenFlower.slot;

final class ReduceBetClickListener implements SlotButtonListener {
    final SlotManager manager;

    ReduceBetClickListener(SlotManager slotManager) {
        manager = slotManager;
    }

    @Override
    public final void onAction() {
        if (!manager.spinStatus.isBonusFlag())
            manager.controlPanel.setPhase(3);
    }
}
