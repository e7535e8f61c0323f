/*
 * Handles taps on a rank row's award button, taking the row's RankEntry from the view tag that
 * RankListAdapter sets. Award type 8 opens reward dialog 0, types above 8 open dialog 1, and lower
 * types do nothing.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.View;

import com.kldyj.dz.R;

final class RankItemClickListener implements View.OnClickListener {
	final RankListAdapter adapter;

	RankItemClickListener(RankListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		RankEntry item = (RankEntry) view.getTag();
		if (item != null)
			switch (view.getId()) {
			case R.id.iv_rank_award:
				if (item.getAwardType() == 8)
					MatchAwardActivity.getInstance().showRewardDialog(0,
							item.getRank());
				else if (item.getAwardType() > 8)
					MatchAwardActivity.getInstance().showRewardDialog(1,
							item.getRank());
				break;
			default:
				break;
			}
	}
}
