/*
 * Cancel action for ExchangeDialog: hides the dialog, which also stops the table's action timer,
 * and sends nothing.
 */
package com.evteza.GoldenFlower.anpai;

// 取消按钮点击监听器
final class ExchangeCancelListener implements ClickCallback {
    final ExchangeDialog dialog;

    ExchangeCancelListener( ExchangeDialog exchangeDialog ) {
        dialog = exchangeDialog;
    }

    @ Override
    public final void onClick() {
        dialog.hide();
    }
}
