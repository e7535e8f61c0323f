/*
 * Click handler that passes its panel to the static resetRound method of CardSwapPanel.
 */
package com.evteza.GoldenFlower.game;

final class ResetRoundAction implements ClickListener {
    final CardSwapPanel panel;

    ResetRoundAction(CardSwapPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick() {
        CardSwapPanel.resetRound(this.panel);
    }
}
