/*
 * Action callback that, when triggered, has the owner panel place a bet with argument 1.
 */
package com.evteza.GoldenFlower.wrSlot;

final class GameOneCommand implements ActionCallback {
    final WrSlotPanel2 owner;

    GameOneCommand(WrSlotPanel2 ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onTriggered() {
        this.owner.placeBet(1);
    }
}
