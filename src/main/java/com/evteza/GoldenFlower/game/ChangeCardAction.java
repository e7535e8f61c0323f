/*
 * Confirms a card swap, sending it when stock and gems cover the price, and otherwise passing the
 * shortfall on.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.com.GameApplication;

final class ChangeCardAction implements ClickListener {
    final CardSwapPanel panel;

    ChangeCardAction(CardSwapPanel panel) {
        this.panel = panel;
    }

    @Override // onClick — confirm the changed card, or ask to pay for what is missing
    public final void onClick() {
        if (panel.selectedCode != panel.cardCodes[panel.selectedSlot]) {
            // The price is read at swapCount - 1, so swapCount must be at least 1. For example,
            // price 3 with stock 1 and 1 gem leaves 1 short, and that shortfall goes to
            // dispatchTouch.
            panel.selectedSuit = CardSwapPanel.swapCosts[panel.swapCount - 1] - panel.stock
                    - GameApplication.getInstance().getGemCount();
            if (panel.selectedSuit <= 0) {
                panel.activity.getGameTable().getSeatRules().sendWildItem((short) 5,
                        (byte) 0, panel.selectedSlot, panel.selectedCode);
                panel.hide();
            } else {
                panel.activity.dispatchTouch(5, panel.selectedSuit, panel.selectedSuit);
            }
        } else {
            panel.activity.showSystemMessage("您尚未换牌，请点击花色与数字换您想要的牌");
        }
    }
}
