/*
 * Start button action. When the spin status is initialized, it checks that the bet does not exceed
 * the coins, then passes true to setButtonsEnabled and starts a spin with the current bet. When
 * the status is not initialized, it shows the status's error message.
 */
package com.evteza.GoldenFlower.slot;

final class StartClickListener implements SlotButtonListener {
    final SlotManager manager;

    StartClickListener(SlotManager slotManager) {
        manager = slotManager;
    }

    @Override
    public final void onAction() {
        if (manager.spinStatus.isInitialized()) {
            // While the bonus flag is set, the coin check is skipped and the spin starts
            // regardless of the balance.
            if (manager.spinStatus.isBonusFlag())
                ;
            else if (manager.infoPanel.getBet() > manager.infoPanel.getCoins()) {
                manager.activity.showMessage("\u60a8\u7684\u91d1\u5e01\u4e0d\u8db3\uff01");
                return;
            }
            manager.setButtonsEnabled(true);
            manager.spinStatus.startSpin(manager.infoPanel.getBet());
        } else {
            manager.activity.showMessage(manager.spinStatus.getErrorMsg());
        }
    }
}
