/*
 * Confirm action for ExchangeDialog. Once a slot is selected, it checks that stock plus five per
 * diamond covers this exchange's cost. If so, it sends the zero-based slot and closes; otherwise
 * it forwards the diamond shortfall.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.com.GameApplication;

// 确认按钮点击监听器
final class ExchangeConfirmListener implements ClickCallback {
    final ExchangeDialog dialog;

    ExchangeConfirmListener( ExchangeDialog exchangeDialog ) {
        dialog = exchangeDialog;
    }

    @ Override
    public final void onClick() {
        if ( dialog.selectedSlot <= 0 ) {return;}
        int i = GameApplication.getInstance().getDiamond();
        if ( dialog.stock + i * 5 >= ExchangeDialog.slotCosts[dialog.slotIndex - 1] ) { // 库存+宝石换算 足够
            dialog.activity.getTable().getNetHandler().sendUseProp( (byte)( dialog.selectedSlot - 1 ) ); // 请求换牌
            dialog.hide();
        }
        else {
            // Example: cost 3, stock 0 and 0 diamonds give 3 / 5 - 0 + 1 = 1 diamond.
            int j = ( ExchangeDialog.slotCosts[dialog.slotIndex - 1] - dialog.stock ) / 5 - i + 1; // 计算还差多少宝石
            dialog.activity.forwardEvent( j, j );
        }
    }
}
