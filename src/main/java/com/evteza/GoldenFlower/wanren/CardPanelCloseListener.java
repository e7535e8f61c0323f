/*
 * Click callback for the CardPanel close region; a press hides the panel it holds.
 */
package com.evteza.GoldenFlower.wanren;

import com.evteza.GoldenFlower.game.ClickCallback;

final class CardPanelCloseListener implements ClickCallback {
    final CardPanel panel;

    CardPanelCloseListener(CardPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onPressed() {
        panel.hide();
    }
}
