package com.evteza.GoldenFlower.lobby;

/**
 * The shop's pending purchase: what the player chose (set by the confirm listeners as
 * purchaseInfo) and what the recharge result is checked against (read as rechargeResult).
 */
final class ShopPurchase {
	private boolean chargeMode;
	private int price;
	private int itemId;
	private String itemName;

	final void setChargeMode(boolean chargeMode) {
		this.chargeMode = chargeMode;
	}

	final void setPrice(int price) {
		this.price = price;
	}

	final void setItemId(int itemId) {
		this.itemId = itemId;
	}

	final void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/** A recharge made to pay for a chosen item. */
	final boolean isPurchaseRequest() {
		return chargeMode;
	}

	final int getRequiredAmount() {
		return price;
	}

	final int getGoodsId() {
		return itemId;
	}

	final String getRewardText() {
		return itemName;
	}
}
