/*
 * Runs when the add button's action fires. If the spin status has no bonus flag, it raises the bet
 * one step and calls play(5) on the reel manager; otherwise it shows the status's second extra
 * text.
 */
package com.evteza.GoldenFlower.slot;

final class AddGoldClickListener implements SlotButtonListener {
    final SlotManager manager;

    AddGoldClickListener(SlotManager slotManager) {
        manager = slotManager;
    }

    @Override
    public final void onAction() {
        if (!manager.spinStatus.isBonusFlag()) {
            manager.infoPanel.raiseBet();
            manager.activity.getReelManager().play(5);
        } else {
            manager.activity.showMessage(manager.spinStatus.getExtraText2());
        }
    }
}
