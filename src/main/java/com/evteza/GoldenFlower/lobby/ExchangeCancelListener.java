/*
 * Handles the negative button of the "exchange in-game prop" prompt in ShopAdapter; it does
 * nothing beyond the dialog's own dismissal.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class ExchangeCancelListener implements DialogInterface.OnClickListener {
    final ShopAdapter adapter;

    ExchangeCancelListener(ShopAdapter paramShopAdapter) {
        this.adapter = paramShopAdapter;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
