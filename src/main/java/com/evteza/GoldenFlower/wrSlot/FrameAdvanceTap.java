/*
 * Tap handler for the bonus panel's button. It plays sound 57 and then advances the panel's
 * frameIndex, wrapping from 3 back to 0, so presses cycle through the four frames.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

final class FrameAdvanceTap implements ClickCallback {
    final SlotBonusPanel owner;

    FrameAdvanceTap(SlotBonusPanel ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onPressed() {
        this.owner.activity.getSoundPlayer().play(57, 0);
        this.owner.frameIndex++;
        if (this.owner.frameIndex >= 4) {
            this.owner.frameIndex = 0;
        }
    }
}
