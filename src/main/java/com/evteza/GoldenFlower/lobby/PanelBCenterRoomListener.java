/*
 * Center room tap on LobbyPanelB: calls the activity's enterVcrRoom, but only while animState is
 * 0.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelBCenterRoomListener
    implements ButtonAction
{

    PanelBCenterRoomListener(LobbyPanelB lobbyB)
    {
        panel = lobbyB;
    }

    @Override
    public final void execute()
    {
        if(panel.animState == 0)
            panel.activity.enterVcrRoom();
    }

    final LobbyPanelB panel;
}
