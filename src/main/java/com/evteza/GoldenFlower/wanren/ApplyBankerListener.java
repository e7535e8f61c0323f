/*
 * Handles the apply-to-be-banker button: after logging a DCEvent it opens the player-list dialog,
 * sends a banker application or shows the qualify dialog, depending on mode and money.
 */
package com.evteza.GoldenFlower.wanren;

import com.dataeye.DCEvent;

final class ApplyBankerListener
	implements ButtonClickListener
{
	final WrcScreen screen;

	ApplyBankerListener(WrcScreen wrcScreen) { screen = wrcScreen; }

    @Override
    public final void clearDiscount() {
        DCEvent.onEvent("万人金花_申请上庄");
        if (screen.activity.getGameTable().getBankerState().isPartnerMode()) {
            if (screen.activity.getGameTable().getPlayerList().isLoaded()) {
                screen.activity.showBetDialog(1);
            } else {
                screen.activity.showLoading();
                screen.activity.getGameTable().getClient().requestPlayerList();
            }
        } else if (screen.activity.getGameTable().getSelf().getMoney() >= screen.bankerAssets) {
            screen.activity.getGameTable().getClient().applyBanker((byte) 1);
        } else {
            screen.activity.showQualifyDialog();
        }
    }
}
