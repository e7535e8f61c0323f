/*
 * Click callback that ignores presses and only holds a reference to its owner panel.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

final class NoOpFourth implements ClickCallback {
    final WrSlotPanel2 owner;

    NoOpFourth(WrSlotPanel2 ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onPressed() {
    }
}
