/*
 * Main UI handler of the lobby. It maps numeric message codes to screen actions: refreshing the
 * overlay, the room list, loading, toasts, auth-failure dialogs, finishing, and the pending-charge
 * notice.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.kldyj.dz.R;

final class LobbyMessageHandler extends Handler {

	final LobbyActivity activity;

	LobbyMessageHandler(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 8:
			if (this.activity.menuController != null) {
				// menuController may not exist yet, so refresh requests that arrive before it is
				// set are dropped.
				this.activity.menuController.refreshOverlay();
			}
			return;
		case 2:
			LobbyActivity.refreshRoomList(activity);
			return;
		case 17:
			// The flag is set before finish() so that code checking isFinishing sees the shutdown.
			this.activity.isFinishing = true;
			this.activity.finish();
			return;
		case 9:
			this.activity.showMessageDialog(R.string.game_auth_fail_tip);
			return;
		case 10:
			// msg.obj must be a String; any other object type throws ClassCastException here.
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			return;
		case 11:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			return;
		case 3:
			LobbyActivity.showLoading(activity);
			return;
		case 13:
			// Resetting to 0 starts the CountdownTask count, which later posts 14 to close this
			// dialog.
			this.activity.pendingCharge = 0;
			this.activity.noticeDialog.show();
			return;
		case 14:
			this.activity.pendingCharge = -1;
			this.activity.noticeDialog.dismiss();
			return;
		case 15:
			LobbyActivity.checkPendingCharge(activity);
			return;
		default:
			break;// ignore
		}
	}
}
