/*
 * Click handler that hides the card swap panel and does nothing more.
 */
package com.evteza.GoldenFlower.game;

final class NextRoundAction implements ClickListener {
    final CardSwapPanel panel;

    NextRoundAction(CardSwapPanel panel) {
        this.panel = panel;
    }

    @Override // onClick — hide the panel
    public final void onClick() {
        panel.hide();
    }
}
