/*
 * Handles the negative button of the charge dialog that ShopAdapter.onClick shows when gems run
 * short; clicking it only records a BuyChargeFee "cancel" tracking event.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.c.ZTracer;

final class ChargeCancelListener implements DialogInterface.OnClickListener {
    final ShopAdapter adapter;

    ChargeCancelListener(ShopAdapter paramShopAdapter) {
        this.adapter = paramShopAdapter;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ZTracer.recordEvent("BuyChargeFee", "cancel");
    }
}
