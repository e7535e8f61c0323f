/*
 * Close button handler of the peek panel; clearing the panel's active flag stops its drawing and
 * its capture of touches.
 */
package com.evteza.GoldenFlower.game;

final class ClosePeekAction implements ClickListener {
    final PeekCardPanel panel;

    ClosePeekAction(PeekCardPanel panel) {
        this.panel = panel;
    }

    @Override // onClick — close the peek panel
    public final void onClick() {
        panel.hide();
    }
}
