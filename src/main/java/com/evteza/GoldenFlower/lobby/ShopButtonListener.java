/*
 * Opens the shop through the room panel's activity when the bottom shop button is pressed.
 */
package com.evteza.GoldenFlower.lobby;

final class ShopButtonListener implements ButtonAction
{
    final LobbyRoomPanel lobbyPanel;

    ShopButtonListener(LobbyRoomPanel parent)
    {
        lobbyPanel = parent;
    }

    @Override
    public final void execute()
    {
    	lobbyPanel.activity.openShop();
    }
}
