package com.fenberix.live.sdk.ui.widget;

import android.view.animation.Animation;

import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;

/** The gift's fly-in has run: keep it shown for its count's time (dealGiftShowTime). */
class RoomLayoutMessageHandler2 implements Animation.AnimationListener {

	final RoomLayoutMessageHandler handler;
	final UserGiveGiftNotify chatGift;

	RoomLayoutMessageHandler2(RoomLayoutMessageHandler handler, UserGiveGiftNotify chatGift) {
		this.handler = handler;
		this.chatGift = chatGift;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		handler.roomLayout.dealGiftShowTime(chatGift);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
