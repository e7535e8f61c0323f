/*
 * On a "TopListRsp" JSON response it closes the rank dialog's loading dialog, then passes the JSON
 * to applyRankData; other messages are ignored.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;

final class TopListCallback implements ReceiveListener {

	private MatchRankDialog dialog;
	TopListCallback(MatchRankDialog mrd) {
		dialog = mrd;
	}

	@Override
	public void onReceived(Message2 msg) {
		if (msg instanceof JsonMessage) {
			JsonMessage jmsg = (JsonMessage) msg;
			jmsg.getJson();
			if (jmsg.getType().equals("TopListRsp")) {
				dialog.loadingDialog.dismiss();
				dialog.applyRankData(jmsg.getJson());
			}
		}
	}
}
