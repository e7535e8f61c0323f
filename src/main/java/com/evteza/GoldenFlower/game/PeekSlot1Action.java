/*
 * Handles a tap on the second card of the peek panel. It checks that the seat can still be peeked,
 * prices the peek, then sends it for slot 1 or reports the gem shortfall.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.com.GameApplication;

final class PeekSlot1Action implements ClickListener {
    final PeekCardPanel panel;

    PeekSlot1Action(PeekCardPanel panel) {
        this.panel = panel;
    }

    @Override // onClick — peek second card
    public final void onClick() {
        if (panel.activity.getGameTable().getSeatManager().getSeat(panel.targetSeat).canPeek()) {
            if (PeekCardPanel.PEEK_COSTS[panel.peekCount - 1] <= panel.stock) {
                panel.cost = 0;
            } else {
                // The cost is the ceiling of missing cards over three, less the gems held. Price 1
                // with stock 0 needs 1 gem, so holding any gem lets the peek through.
                panel.cost = (PeekCardPanel.PEEK_COSTS[panel.peekCount - 1] - panel.stock - 1) / 3 + 1
                        - GameApplication.getInstance().getGemCount();
            }
            if (panel.cost <= 0) {
                // The panel closes before the request goes out; the card face arrives later
                // through onCardRevealed.
                panel.active = false;
                panel.activity.getGameTable().getSeatRules().sendWildItem((short) 6,
                        (byte) panel.seatIndex, (byte) 1, (byte) 0);
            } else {
                panel.activity.dispatchTouch(6, panel.cost, panel.cost);
            }
        } else {
            panel.activity.showSystemMessage("只能透视两张牌哦 ^_^");
        }
    }
}
