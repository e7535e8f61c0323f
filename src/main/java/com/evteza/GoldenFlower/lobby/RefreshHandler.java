/*
 * Forwards what 1 as code 10 to activity.handler when that handler is set; every other code is
 * ignored.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;

final class RefreshHandler extends Handler {

    final InformationActivity activity;

    RefreshHandler(InformationActivity informationactivity) {
	activity = informationactivity;
    }

    public final void handleMessage(android.os.Message message) {
	switch (message.what) {
	case 1: // 刷新
	    if (activity.handler != null) {
		activity.handler.sendEmptyMessage(10);
	    }
    	break;
    	default:
    		break;
	}
    }
}
