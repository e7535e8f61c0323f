/*
 * Action callback that, when triggered, reaches the card dealer through the owner panel's activity
 * and sets fruit 8.
 */
package com.evteza.GoldenFlower.wrSlot;

final class EightCommand implements ActionCallback {
    final WrSlotPanel2 owner;

    EightCommand(WrSlotPanel2 ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onTriggered() {
        this.owner.activity.getTableManager().getCardDealer().setFruit(8);
    }
}
