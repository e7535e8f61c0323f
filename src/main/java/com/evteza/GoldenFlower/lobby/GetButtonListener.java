/*
 * Opens the match award view through the room panel's activity when the get button is pressed.
 */
package com.evteza.GoldenFlower.lobby;

final class GetButtonListener implements ButtonAction
{
    final LobbyRoomPanel lobbyPanel;

    GetButtonListener(LobbyRoomPanel parent)
    {
        lobbyPanel = parent;
    }

    @Override
    public final void execute()
    {
    	lobbyPanel.activity.openMatchAward();
    }
}
