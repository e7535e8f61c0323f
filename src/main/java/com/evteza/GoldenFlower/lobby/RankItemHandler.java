/*
 * Turns message 1 into a load request for this handler's rank index, sent to the rank dialog's
 * handler as code 1001.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

final class RankItemHandler extends Handler {
	MatchRankDialog dialog;
	final int rankIndex;

	RankItemHandler(MatchRankDialog matchRankDialog, final int rank) {
		dialog = matchRankDialog;
		rankIndex = rank;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 切换排行榜
		case 1:
			// 发送加载排行榜的命令
			dialog.handler
					.obtainMessage(1001, rankIndex)
					.sendToTarget();

			break;
		}
	}
}
