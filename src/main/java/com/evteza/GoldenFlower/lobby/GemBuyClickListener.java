/*
 * Click handler for the title bar's gem-buy button that asks the lobby singleton to show its
 * recharge view over the helper's activity.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.View;

final class GemBuyClickListener implements View.OnClickListener {
    
    GemBuyClickListener(final ProfileTitleHelper helper) {
        this.helper = helper;
    }

    /**
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View view) {
    	LobbyActivity.getInstance().showRechargeView(this.helper.activity);
    }

    final ProfileTitleHelper helper;
}
