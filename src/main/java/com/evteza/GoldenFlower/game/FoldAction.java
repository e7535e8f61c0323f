/*
 * Click handler that switches the card swap panel back to mode 0.
 */
package com.evteza.GoldenFlower.game;

final class FoldAction implements ClickListener {
    final CardSwapPanel panel;

    FoldAction(CardSwapPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick() {
        panel.setMode(0);
    }
}
