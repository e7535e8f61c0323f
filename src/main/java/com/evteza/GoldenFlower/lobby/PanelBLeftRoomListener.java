/*
 * Left room tap on LobbyPanelB: calls the activity's enterWrcRoom, but only while animState is 0.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelBLeftRoomListener
    implements ButtonAction
{

    PanelBLeftRoomListener(LobbyPanelB lobbyB)
    {
        panel = lobbyB;
    }

    @Override
    public final void execute()
    {
        if(panel.animState == 0)
            panel.activity.enterWrcRoom();
    }

    final LobbyPanelB panel;
}
