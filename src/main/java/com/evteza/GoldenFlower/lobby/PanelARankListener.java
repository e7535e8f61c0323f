/*
 * Rank-button action for LobbyPanelA: calls the activity's openRank, with no check of animState.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelARankListener
    implements ButtonAction
{

    PanelARankListener(LobbyPanelA lobbyA)
    {
        panel = lobbyA;
    }

    @Override
    public final void execute()
    {
        panel.activity.openRank();
    }

    final LobbyPanelA panel;
}
