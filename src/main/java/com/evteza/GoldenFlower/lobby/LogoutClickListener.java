/*
 * Logs the user out. It shuts down the live SDK if it exists, then clears the session and stops
 * the network and socket messaging. It records the exit, deletes the stored user head image, and
 * notifies the activity to clean up.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.c.ZTracer;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.net2.NetManager;

final class LogoutClickListener implements DialogInterface.OnClickListener {

	final LobbyActivity activity;

	LogoutClickListener(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.activity.fenberixLive != null) {
			// The field is nulled after destroy, so a second logout skips this block instead of
			// destroying the SDK twice.
			this.activity.fenberixLive.onDestroy();
			GameApplication.getInstance().setLiveStarted(false);
			this.activity.fenberixLive = null;
		}
		this.activity.clearSession();
		NetManager.getInstance().disconnect();
		SocketMessageManager.getInstance().stop();
		ZTracer.recordExit();
		GoldenFUtils.deleteGameUserHead();
		this.activity.notifyCleanup();
	}
}
