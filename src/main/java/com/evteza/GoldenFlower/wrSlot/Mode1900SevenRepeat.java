/*
 * Click callback that, on each press, asks the owner panel to settle reel 7 through settleReel.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

final class Mode1900SevenRepeat implements ClickCallback {
    final WrSlotPanel2 owner;

    Mode1900SevenRepeat(WrSlotPanel2 ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onPressed() {
        this.owner.settleReel(7);
    }
}
