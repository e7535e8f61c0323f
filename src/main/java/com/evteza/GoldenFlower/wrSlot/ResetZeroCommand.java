/*
 * Action callback that, when triggered, asks the owner panel to call setAllReelStop with argument
 * 0.
 */
package com.evteza.GoldenFlower.wrSlot;

final class ResetZeroCommand implements ActionCallback {
    final WrSlotPanel2 owner;

    ResetZeroCommand(WrSlotPanel2 ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onTriggered() {
        this.owner.setAllReelStop(0);
    }
}
