/*
 * Action of the reduce button. It lowers the bet one step through the info panel and calls
 * play(5), without checking the bonus flag.
 */
package com.evteza.GoldenFlower.slot;

final class ReduceGoldClickListener implements SlotButtonListener {
    final SlotManager manager;

    ReduceGoldClickListener(SlotManager slotManager) {
        manager = slotManager;
    }

    @Override
    public final void onAction() {
        manager.infoPanel.lowerBet();
        manager.activity.getReelManager().play(5);
    }
}
