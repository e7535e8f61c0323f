package com.fenberix.live.sdk.interfaces.logic.event;

/** Live service payload, read from the service's JSON by Gson. */
public class MineGiftComeEvent {

	private com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify userGiveGiftNotify;

	public com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify getUserGiveGiftNotify() {
		return userGiveGiftNotify;
	}

	public void setUserGiveGiftNotify(com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify userGiveGiftNotify) {
		this.userGiveGiftNotify = userGiveGiftNotify;
	}
}
