/*
 * Receives network messages and routes lobby JSON responses by type name to static or instance
 * handlers of the current LobbyActivity. Only JsonMessage instances are looked at. Room config
 * responses are skipped, and unknown types fall through with no effect.
 */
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
			// getType() must not return null, since equals is called on it.
			if (!json.getType().equals("GetGameRoomConfigsRsp")) {
				if (json.getType().equals("ReceiveLoginAwardRsp")) {
					// The live instance is used rather than the captured field, and each branch is
					// guarded. A response that arrives while no lobby instance exists is dropped.
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.handleAwardResult(LobbyActivity.getInstance(), json);
					}
				} else if (json.getType().equals("UpdateSolvaRioGoldRsp")) {
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.handleRechargeResult(LobbyActivity.getInstance(), json);
					}
				} else if (json.getType().equals("SendSpeakerMessageRsp")) {
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.getInstance().applyGoldResult(json);
					}
				} else if (json.getType().equals("AuthFailRsp")) {
					if (LobbyActivity.getInstance() != null) {
						// An auth-failure response results in a room refresh request rather than
						// an error dialog.
						LobbyActivity.getInstance().sendRoomRefresh();
					}
				} else if (json.getType().equals("GemGoldExchangeRsp")) {
					if (LobbyActivity.getInstance() != null) {
						LobbyActivity.handleGoldExchangeResult(LobbyActivity.getInstance(), json);
					}
				}
			}
		}
	}
}
