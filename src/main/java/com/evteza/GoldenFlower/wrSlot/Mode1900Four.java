/*
 * Click callback that, on each press, asks the owner panel to settle reel 4 through settleReel.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

final class Mode1900Four implements ClickCallback {
    final WrSlotPanel2 owner;

    Mode1900Four(WrSlotPanel2 ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onPressed() {
        this.owner.settleReel(4);
    }
}
