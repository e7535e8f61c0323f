/*
 * Click handler that routes a close click to the reward screen's handleBack, behaving the same as
 * RewardCancelClickListener.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.View;

final class RewardCloseClickListener implements View.OnClickListener {

    private final RewardActivity activity;

    RewardCloseClickListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.handleBack();
    }

}
