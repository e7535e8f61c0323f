/*
 * Handles MatchAwardActivity's UI messages. Code 1002 reports a received reward, 1001 toasts a
 * server text, and the rank codes switch the shown list and refresh the tabs. Unlisted codes reach
 * only the base Handler.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MatchAwardHandler extends Handler {
	final MatchAwardActivity activity;

	MatchAwardHandler(MatchAwardActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:
			// Rank ids 34 and 37 get fixed daily and weekly texts, while any other id, such as 12,
			// is named in the match-period text. Toasts use the static activity instance and
			// duration 0, which is LENGTH_SHORT.
			if (activity.currentRankId == 34) {
				Toast.makeText(MatchAwardActivity.getInstance(),
						"恭喜你获得昨日日排名奖励,请注意查收！", 0).show();
			} else if (activity.currentRankId == 37) {
				Toast.makeText(MatchAwardActivity.getInstance(),
						"恭喜你获得上周周排名奖励,请注意查收！", 0).show();
			} else {
				Toast.makeText(MatchAwardActivity.getInstance(),
						"恭喜你获得比赛场" + activity.currentRankId + "期奖励,请查收！", 0)
						.show();
			}
			MatchAwardActivity.markRewardReceived(activity);
			if (activity.topProfile != null) {
				activity.topProfile.applyMode(TitleMode.FOR_MATCH_RANK);
			}
			activity.refreshRewardButton();
			break;
		case 1001:
			// msg.obj must be a String here, or the cast throws.
			Toast.makeText(MatchAwardActivity.getInstance(), (String) msg.obj,
					0).show();
			break;
		case 1003:
			activity.showMatchRank();
			MatchAwardActivity.refreshTab(activity);
			break;
		// Codes 34 to 36 all show the daily list, and codes 37 to 39 the weekly list.
		case 34:
			activity.showDailyRank();
			MatchAwardActivity.refreshTab(activity);
			break;
		case 35:
			activity.showDailyRank();
			MatchAwardActivity.refreshTab(activity);
			break;
		case 36:
			activity.showDailyRank();
			MatchAwardActivity.refreshTab(activity);
			break;
		case 37:
			activity.showWeeklyRank();
			MatchAwardActivity.refreshTab(activity);
			break;
		case 38:
			activity.showWeeklyRank();
			MatchAwardActivity.refreshTab(activity);
			break;
		case 39:
			activity.showWeeklyRank();
			MatchAwardActivity.refreshTab(activity);
			break;
		}
		super.handleMessage(msg);
	}
}
