/*
 * Turns messages 1 to 4 into a 1002 request on the rank dialog's handler, which resets the top
 * ranks; other codes are ignored.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler2 extends Handler {
	MatchRankDialog dialog;

	// constructor
	RefreshHandler2(MatchRankDialog matchRankDialog) {
		dialog = matchRankDialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
		case 2:
		case 3:
		case 4:
			dialog.handler.sendEmptyMessage(1002);
			break;
		}
	}
}
