/*
 * Action callback that, when triggered, asks the owner panel to call setAllReelStop with argument
 * 1.
 */
package com.evteza.GoldenFlower.wrSlot;

final class ResetOneCommand implements ActionCallback {
    final WrSlotPanel2 owner;

    ResetOneCommand(WrSlotPanel2 ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onTriggered() {
        this.owner.setAllReelStop(1);
    }
}
