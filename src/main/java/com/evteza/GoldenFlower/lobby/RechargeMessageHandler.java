/*
 * Reacts to payment result codes on the UI thread: code 544 refreshes gold data and shows a toast,
 * and code 555 shows a toast only.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evteza.c.a.GameRoomRequests;

final class RechargeMessageHandler extends Handler {

	final LobbyActivity activity;

	RechargeMessageHandler(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 544:
			// Asks the server for an updated gold value, delivered through the activity's
			// payCallback, before showing the long toast.
			GameRoomRequests.getInstance().updateSolvaRioGold(activity.payCallback);
			Toast.makeText(activity, "充值成功！", Toast.LENGTH_LONG).show();
			return;
		case 555:
			Toast.makeText(activity, "充值失败！", Toast.LENGTH_LONG).show();
			return;
		default:
			break;// ignore
		}
	}
}
