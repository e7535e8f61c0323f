/*
 * Touch action for the first card region of ExchangeDialog: selects slot 1, which confirm later
 * sends as card index 0.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.game.ClickCallback;

// 单张牌槽位点击监听器
final class SlotOneListener implements ClickCallback {
    final ExchangeDialog dialog;

    SlotOneListener( ExchangeDialog exchangeDialog ) {
        dialog = exchangeDialog;
    }

    @ Override
    public final void onPressed() {
        dialog.selectedSlot = 1;
    }
}
