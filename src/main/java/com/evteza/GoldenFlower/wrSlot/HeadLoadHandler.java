/*
 * Receives download results for UserHeadLoader on its looper's thread. Messages are dropped once
 * the activity is gone or exiting, and message 1 is forwarded to the activity's UI handler as
 * message 17.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.os.Handler;
import android.os.Message;

final class HeadLoadHandler extends Handler {
	final UserHeadLoader loader;

	HeadLoadHandler(UserHeadLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void handleMessage(Message message) {
		if ((this.loader.activity == null) || (this.loader.activity.exiting))
			return;

		switch (message.what) {
		case 1:
			this.loader.activity.getUiHandler().sendEmptyMessage(17);
			break;
		default:
			break;
		}
	}
}
