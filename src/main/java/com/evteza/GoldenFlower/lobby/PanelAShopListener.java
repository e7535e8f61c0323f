/*
 * Shop-button action for LobbyPanelA: calls the activity's openShop, with no check of animState.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelAShopListener
    implements ButtonAction
{

    PanelAShopListener(LobbyPanelA lobbyA)
    {
        panel = lobbyA;
    }

    @Override
    public final void execute()
    {
        panel.activity.openShop();
    }

    final LobbyPanelA panel;
}
