/*
 * Handles the player-list area: logs a DCEvent, then opens dialog 1 at once if the player list is
 * loaded, or shows loading and requests the list from the server otherwise.
 */
package com.evteza.GoldenFlower.wanren;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.game.ClickCallback;

final class PlayerListListener
	implements ClickCallback
{
	final WrcScreen screen;

	PlayerListListener(WrcScreen wrcScreen) { screen = wrcScreen; }

    @Override
    public final void onPressed() {
        DCEvent.onEvent("万人金花_在线玩家列表");
        if (screen.activity.getGameTable().getPlayerList().isLoaded()) {
            screen.activity.showBetDialog(1);
        } else {
            screen.activity.showLoading();
            screen.activity.getGameTable().getClient().requestPlayerList();
        }
    }
}
