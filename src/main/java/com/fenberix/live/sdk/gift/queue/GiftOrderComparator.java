package com.fenberix.live.sdk.gift.queue;

import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;

import java.util.Comparator;

/** Bigger gifts (more items) are shown first. */
class GiftOrderComparator implements Comparator<UserGiveGiftNotify> {

	final RevGifQueue queue;

	GiftOrderComparator(RevGifQueue queue) {
		this.queue = queue;
	}

	@Override
	public int compare(UserGiveGiftNotify a, UserGiveGiftNotify b) {
		int ca = a.getGoodsItems() == null ? 0 : a.getGoodsItems();
		int cb = b.getGoodsItems() == null ? 0 : b.getGoodsItems();
		return cb < ca ? -1 : (cb == ca ? 0 : 1);
	}
}
