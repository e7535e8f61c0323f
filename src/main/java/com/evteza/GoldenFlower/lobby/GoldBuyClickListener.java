/*
 * Click handler for the title bar's gold-buy button that opens the lobby shop.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.View;

final class GoldBuyClickListener implements View.OnClickListener {
    
    GoldBuyClickListener(final ProfileTitleHelper helper) {
        this.helper = helper;
    }

    /**
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View view) {
        // Skipped in shop mode, where applyMode also hides this button.
        if (this.helper.mode != TitleMode.FOR_SHOP) {
            LobbyActivity.getInstance().openShop();      
        }
    }

    final ProfileTitleHelper helper;
}
