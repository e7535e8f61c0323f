/*
 * Routes server replies for MatchAwardActivity by JSON message type: rank list, top-master award
 * result, match award info and master award result. The two award results share
 * onUserAssetsResponse and are told apart by its final flag. Non-JSON messages and other types are
 * ignored.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;

final class MatchAwardResponseListener implements ReceiveListener {
	final MatchAwardActivity activity;

	MatchAwardResponseListener(MatchAwardActivity activity) {
		this.activity = activity;
	}

	public final void onReceived(Message2 msg) {
		if ((msg instanceof JsonMessage)) {
			JsonMessage jsonMsg = (JsonMessage) msg;

			if (jsonMsg.getType().equals("TopListRsp")) {
				// Each branch acts, and dismisses the loading dialog, only while the static
				// instance exists; otherwise the dialog stays shown.
				if (MatchAwardActivity.getInstance() != null) {
					MatchAwardActivity.getInstance().onRankResponse(jsonMsg);
					activity.loadingDialog.dismiss();
				}
				return;
			}
			if (jsonMsg.getType().equals("getTopMasterAwardRsp")) {
				if (MatchAwardActivity.getInstance() != null) {
					MatchAwardActivity.onUserAssetsResponse(
							MatchAwardActivity.getInstance(), jsonMsg, false);
					activity.loadingDialog.dismiss();
				}
				return;
			}
			if (jsonMsg.getType().equals("getMasterAwardInfoRsp")) {
				if (MatchAwardActivity.getInstance() != null) {
					MatchAwardActivity.buildMatchList(activity,
							jsonMsg.getJson());
					activity.loadingDialog.dismiss();
				}
				return;
			}
			if (jsonMsg.getType().equals("getMasterAwardRsp")) {
				if (MatchAwardActivity.getInstance() != null) {
					MatchAwardActivity.onUserAssetsResponse(
							MatchAwardActivity.getInstance(), jsonMsg, true);
					activity.loadingDialog.dismiss();
				}
			}
		}
	}
}
