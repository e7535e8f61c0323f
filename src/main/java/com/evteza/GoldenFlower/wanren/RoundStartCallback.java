package com.evteza.GoldenFlower.wanren;

import com.evteza.GoldenFlower.game.Callback;

/**
 * Called when the deal animation completes; moves the table to the ADD state.
 */
final class RoundStartCallback implements Callback {
    final WrcController owner;

    RoundStartCallback(WrcController owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // This keeps the countdown going into STATE_ADD with the time that is left.
        owner.countdownView.setState(WrcState.STATE_ADD,
                owner.countdownView.getRemaining());
        // Switching to STATE_ADD resets the pot and turns on betting for the seats and betting
        // areas.
        owner.setState(WrcState.STATE_ADD);
    }
}
