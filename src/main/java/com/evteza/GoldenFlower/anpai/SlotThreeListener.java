/*
 * Touch action for the third card region of ExchangeDialog: selects slot 3, which confirm later
 * sends as card index 2.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.game.ClickCallback;

// 单张牌槽位点击监听器
final class SlotThreeListener implements ClickCallback {
    final ExchangeDialog dialog;

    SlotThreeListener( ExchangeDialog exchangeDialog ) {
        dialog = exchangeDialog;
    }

    @ Override
    public final void onPressed() {
        dialog.selectedSlot = 3;
    }
}
