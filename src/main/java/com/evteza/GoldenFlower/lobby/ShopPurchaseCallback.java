/*
 * Passes exchange dialog results to ShopActivity as purchase requests for the adapter's
 * selectedId: mode 0 for virtual goods, mode 1 for physical goods.
 */
package com.evteza.GoldenFlower.lobby;


final class ShopPurchaseCallback implements ExchangeCallback {
    final ShopAdapter adapter;

    ShopPurchaseCallback(ShopAdapter paramShopAdapter) {
        this.adapter = paramShopAdapter;
    }

    @Override
    public final void onVirtualGoodsExchanged(String phoneNum) {
        // The phone number goes in the fourth argument here, but in the third for physical goods.
        ShopActivity.getInstance().requestPurchase(0, this.adapter.selectedId, null, phoneNum, null);
    }

    @Override
    public final void onActualGoodsExchanged(String phoneNumber, String address, String name) {
        ShopActivity.getInstance().requestPurchase(1, this.adapter.selectedId, phoneNumber, address, name);
    }
}
