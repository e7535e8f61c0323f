/*
 * Runs on a worker thread to host the live SDK. It prepares a looper, installs the activity's
 * imageHandler on it, creates the SDK instance for the screen size, and then stays in the message
 * loop.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import com.fenberix.live.sdk.FenberixLive;

final class FenberixInitRunnable implements Runnable {

	final LobbyActivity activity;

	FenberixInitRunnable(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The looper must exist before the Handler is built, so that the handler binds to this
		// thread. Calling prepare on a thread that already has a looper throws.
		Looper.prepare();
		this.activity.imageHandler = new Handler(new FenberixCurrencyCallback(this));

		Display display = this.activity.getWindowManager().getDefaultDisplay();
		this.activity.fenberixLive = FenberixLive.getInstance(this.activity,
		"YOUR_FENBERIX_APP_ID", display.getWidth(), display.getHeight(), this.activity.fenberixListener, true,
		false);

		// Blocks here and processes imageHandler messages on this thread until the looper quits.
		Looper.loop();
	}
}
