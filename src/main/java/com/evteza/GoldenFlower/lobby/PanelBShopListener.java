/*
 * Shop-button action for LobbyPanelB: calls the activity's openShop, with no check of animState.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelBShopListener
    implements ButtonAction
{

    PanelBShopListener(LobbyPanelB lobbyB)
    {
        panel = lobbyB;
    }

    @Override
    public final void execute()
    {
        panel.activity.openShop();
    }

    final LobbyPanelB panel;
}
