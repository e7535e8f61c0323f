/*
 * Action callback that, when triggered, has the owner panel place a bet with argument 2.
 */
package com.evteza.GoldenFlower.wrSlot;

final class GameTwoCommand implements ActionCallback {
    final WrSlotPanel2 owner;

    GameTwoCommand(WrSlotPanel2 ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onTriggered() {
        this.owner.placeBet(2);
    }
}
