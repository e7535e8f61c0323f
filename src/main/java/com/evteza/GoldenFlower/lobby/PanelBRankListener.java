/*
 * Rank-button action for LobbyPanelB: calls the activity's openRank, with no check of animState.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelBRankListener
    implements ButtonAction
{

    PanelBRankListener(LobbyPanelB lobbyB)
    {
        panel = lobbyB;
    }

    @Override
    public final void execute()
    {
        panel.activity.openRank();
    }

    final LobbyPanelB panel;
}
