/*
 * Click callback that, on each press, forwards fruit index 3 to the owner panel's onFruitBet.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

final class Mode2000ThreeRepeat implements ClickCallback {
    final WrSlotPanel2 owner;

    Mode2000ThreeRepeat(WrSlotPanel2 ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onPressed() {
        this.owner.onFruitBet(3);
    }
}
