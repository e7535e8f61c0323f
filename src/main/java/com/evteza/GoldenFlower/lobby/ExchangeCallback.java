package com.evteza.GoldenFlower.lobby;

/**
 * Receives what the exchange dialogs collect: the phone number from PhoneNumberDialog for virtual
 * goods, and name, phone and address from ExchangeDialog for actual goods.
 */
public interface ExchangeCallback {
	void onVirtualGoodsExchanged(String value);

	void onActualGoodsExchanged(String name, String phone, String address);
}
