/*
 * Runs when the max button's action fires. With no bonus flag it copies maxBet into the bet and
 * calls play(5); otherwise it shows the status's second extra text.
 */
package com.evteza.GoldenFlower.slot;

final class MaxBetClickListener implements SlotButtonListener {
    final SlotManager manager;

    MaxBetClickListener(SlotManager slotManager) {
        manager = slotManager;
    }

    @Override
    public final void onAction() {
        if (!manager.getSpinStatus().isBonusFlag()) {
            manager.infoPanel.setBetToMax();
            manager.activity.getReelManager().play(5);
        } else {
            manager.activity.showMessage(manager.spinStatus.getExtraText2());
        }
    }
}
