/*
 * Click handler that sends the reward screen back through its handleBack, the same action
 * RewardCloseClickListener performs.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.View;

final class RewardCancelClickListener implements View.OnClickListener {

    private final RewardActivity activity;

    RewardCancelClickListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.handleBack();
    }

}
