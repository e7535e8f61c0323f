/*
 * Sends rank-dialog commands: codes 24 to 29 switch the tab and show the list, 1001 loads the rank
 * whose index is in msg.obj, and 1002 resets the top ranks.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

final class RankDialogHandler extends Handler {
	MatchRankDialog dialog;

	RankDialogHandler(MatchRankDialog mr) {
		dialog = mr;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
			dialog.switchRankTab();
			dialog.showRankList();
			break;
		// 加载指定排行榜
		case 1001:
			// msg.obj must be an Integer; RankItemHandler sends it that way.
			dialog.loadRank((Integer) msg.obj);
			break;
		case 1002:
			dialog.resetTopRanks();
			break;
		default:
			;
		}
		super.handleMessage(msg);
	}

}
