/*
 * Handles the positive button of the prop exchange prompt. It requests purchase mode 2 for the
 * adapter's selectedId, which ShopAdapter.onClick sets before it shows the prompt.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class ExchangeConfirmListener implements DialogInterface.OnClickListener {
    final ShopAdapter adapter;

    ExchangeConfirmListener(ShopAdapter paramShopAdapter) {
        this.adapter = paramShopAdapter;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ShopActivity.getInstance().requestPurchase(2, this.adapter.selectedId, null, null, null);
    }
}
