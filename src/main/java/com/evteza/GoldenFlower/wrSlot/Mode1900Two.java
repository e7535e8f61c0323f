/*
 * Click callback that, on each press, asks the owner panel to settle reel 2 through settleReel.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

final class Mode1900Two implements ClickCallback {
    final WrSlotPanel2 owner;

    Mode1900Two(WrSlotPanel2 ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onPressed() {
        this.owner.settleReel(2);
    }
}
