/*
 * Forwards refresh requests: message 1 is relayed to the lobby UI handler as message 8, which
 * redraws the menu overlay.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

final class RefreshMessageHandler extends Handler {

	final LobbyActivity activity;

	RefreshMessageHandler(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// uiHandler may still be null, and in that case the refresh is skipped.
			if (this.activity.uiHandler != null) {
				this.activity.uiHandler.sendEmptyMessage(8);
			}
			return;
		default:
			break;
		}
	}
}
