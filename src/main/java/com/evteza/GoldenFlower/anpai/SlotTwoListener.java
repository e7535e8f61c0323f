/*
 * Touch action for the second card region of ExchangeDialog: selects slot 2, which confirm later
 * sends as card index 1.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.game.ClickCallback;

// 单张牌槽位点击监听器
final class SlotTwoListener implements ClickCallback {
    final ExchangeDialog dialog;

    SlotTwoListener( ExchangeDialog exchangeDialog ) {
        dialog = exchangeDialog;
    }

    @ Override
    public final void onPressed() {
        dialog.selectedSlot = 2;
    }
}
