package com.evteza.GoldenFlower.lobby;

import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;

final class ResponseDispatcher implements ReceiveListener {

	final LobbyActivity activity;

	ResponseDispatcher(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceived(final Message2 msg) {
		if (msg instanceof JsonMessage) {
			JsonMessage json = (JsonMessage) msg;
			if (!json.getMessageType().equals("GetGameRoomConfigsRsp")) {
				if (json.getMessageType().equals("ReceiveLoginAwardRsp")) {
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.onLoginAwardResult(LobbyActivity.getInstance(), json);
					}
				} else if (json.getMessageType().equals("UpdateSolvaRioGoldRsp")) {
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.onSolvaRioGoldResult(LobbyActivity.getInstance(), json);
					}
				} else if (json.getMessageType().equals("SendSpeakerMessageRsp")) {
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().applyGoldResult(json);
					}
				} else if (json.getMessageType().equals("AuthFailRsp")) {
					// An auth failure triggers a room refresh.
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().sendRoomRefresh();
					}
				} else if (json.getMessageType().equals("GemGoldExchangeRsp")) {
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.onGemExchangeResult(LobbyActivity.getInstance(), json);
					}
				}
			}
		}
	}
}
