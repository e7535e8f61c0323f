/*
 * Decides what a tap on a betting spot does. It reads the stake and limits from BetLimits, then
 * either sends the selected chip and the spot's index as bytes or shows a toast or dialog instead.
 */
package com.evteza.GoldenFlower.wanren;

import android.widget.Toast;

import com.evteza.GoldenFlower.game.ClickCallback;

final class BetAreaClickListener implements ClickCallback {
    final BetArea owner;

    BetAreaClickListener(BetArea owner) {
        this.owner = owner;
    }

    @Override
    public final void onPressed() {
        int stake = this.owner.activity.getGameTable().getBetLimits().getTableStake();
        BetLimits limits = this.owner.activity.getGameTable().getBetLimits();
        // At or above the table maximum only a one-time toast appears; toastShown is cleared when
        // the spot returns to state 0.
        if (stake >= limits.getMaxBet()) {
            if (!this.owner.toastShown) {
                Toast.makeText(this.owner.activity, "已达到最高下注额！ 祝您好运！", 0).show();
                this.owner.toastShown = true;
            }
        } else if (limits.getTableStake() >= 10000) {
            if (limits.getMaxAllowed() >= 10000) {
                if (limits.getBetLimit() >= 10000) {
                    // getSelected returns -1 while the selector is hidden, and that value is sent
                    // as it is.
                    this.owner.activity.getGameTable().getBetSender().sendBet((byte) this.owner.activity.getGameTable().getChipSelector().getSelected(), (byte) this.owner.index);
                } else {
                    this.owner.activity.showWaiting();
                }
            } else if (!this.owner.toastShown) {
                Toast.makeText(this.owner.activity, "下注满了！ 祝您好运！", 0).show();
                this.owner.toastShown = true;
            }
        } else if (limits.getPlayerBet() >= limits.getMinBet()) {
            this.owner.activity.getGameTable().getBetSender().sendBet((byte) this.owner.activity.getGameTable().getChipSelector().getSelected(), (byte) this.owner.index);
        } else {
            this.owner.activity.showInsufficientBet();
        }
    }
}
