/*
 * Opens the match ranking view through the room panel's activity when the rank button is pressed.
 */
package com.evteza.GoldenFlower.lobby;

final class RankButtonListener implements ButtonAction
{
    final LobbyRoomPanel lobbyPanel;

    RankButtonListener(LobbyRoomPanel parent)
    {
        lobbyPanel = parent;
    }

    @Override
    public final void execute()
    {
    	lobbyPanel.activity.openMatchRank();
    }
}
