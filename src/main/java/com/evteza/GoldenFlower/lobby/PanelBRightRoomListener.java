/*
 * Right room tap on LobbyPanelB: calls the activity's enterApRoom, but only while animState is 0.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelBRightRoomListener
    implements ButtonAction
{

    PanelBRightRoomListener(LobbyPanelB lobbyB)
    {
        panel = lobbyB;
    }

    @Override
    public final void execute()
    {
        if(panel.animState == 0)
            panel.activity.enterApRoom();
    }

    final LobbyPanelB panel;
}
