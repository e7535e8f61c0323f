/*
 * Handles the positive button of the gem purchase confirmation. It records the confirm event,
 * fills ShopActivity's shared purchaseInfo with charge mode off, then asks ShopActivity to use the
 * item by its id.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.c.ZTracer;

final class PropConfirmListener implements DialogInterface.OnClickListener {
    final ShopAdapter adapter;
    final int itemId;
    final String itemName;
    final int price;

    PropConfirmListener(ShopAdapter paramShopAdapter, int paramInt1, int paramInt2, String paramString) {
        this.adapter = paramShopAdapter;
        this.price = paramInt1;
        this.itemId = paramInt2;
        this.itemName = paramString;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ZTracer.recordEvent("BuyPropclick", "Confirm");
        // Charge mode false marks a direct gem purchase, unlike ChargeConfirmListener's top-up.
        // Because purchaseInfo is shared, all four fields are overwritten before useItem runs.
        ShopActivity.getInstance().purchaseInfo.setChargeMode(false);
        ShopActivity.getInstance().purchaseInfo.setPrice(this.price);
        ShopActivity.getInstance().purchaseInfo.setItemId(this.itemId);
        ShopActivity.getInstance().purchaseInfo.setItemName(this.itemName);
        ShopActivity.getInstance().useItem(this.itemId);
    }
}
