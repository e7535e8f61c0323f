/*
 * Action callback that, when triggered, has the owner panel place a bet with argument 0.
 */
package com.evteza.GoldenFlower.wrSlot;

final class GameZeroCommand implements ActionCallback {
    final WrSlotPanel2 owner;

    GameZeroCommand(WrSlotPanel2 ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onTriggered() {
        this.owner.placeBet(0);
    }
}
