/*
 * Exchange callback that requests the master award for the activity's current rank id, then shows
 * the loading dialog. Virtual goods send only the score type. Actual goods send recipient, number
 * and address with a null score type. Replies go to activity.rankListener.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.c.a.AwardRequests;

final class MatchAwardSecondaryShareListener implements ExchangeCallback {
	final MatchAwardActivity activity;

	MatchAwardSecondaryShareListener(MatchAwardActivity activity) {
		this.activity = activity;
	}

	public final void onVirtualGoodsExchanged(String score_type) {
		AwardRequests.getInstance().getMasterAward(activity.currentRankId,
				score_type, null, null, null, activity.rankListener);

		activity.loadingDialog.show();
	}

	public final void onActualGoodsExchanged(String recipient, String number,
			String address) {
		AwardRequests.getInstance().getMasterAward(activity.currentRankId,
				null, recipient, number, address, activity.rankListener);

		activity.loadingDialog.show();
	}
}
