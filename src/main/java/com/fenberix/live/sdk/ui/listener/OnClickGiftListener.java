package com.fenberix.live.sdk.ui.listener;

import com.fenberix.live.sdk.gift.protocol.GiftInfo;

/** Picks made in the gift dialogs. */
public interface OnClickGiftListener {

	void onClickGift(GiftInfo giftInfo, int count);

	void onClickRecharge();

	/** Buying a car is giving that gift once. */
	default void onClickBuyCarGift(GiftInfo giftInfo) {
		onClickGift(giftInfo, 1);
	}

	default void onClickRecharge(int type) {
		onClickRecharge();
	}
}
