/*
 * Runs on the handler's looper thread and puts the dialog's current awards adapter and award count
 * into the views, after AwardsInfoCallback has rebuilt them.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

final class ListUpdateHandler extends Handler {
	MatchDescDialog dialog;

	//constructor
	ListUpdateHandler(MatchDescDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		dialog.rewardList.setAdapter(dialog.awardsAdapter);
		dialog.rankMaxView.setText(dialog.awards.size() + "");
	}
}
