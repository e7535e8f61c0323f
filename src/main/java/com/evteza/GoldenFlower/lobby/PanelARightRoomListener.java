/*
 * Right room tap on LobbyPanelA: enters common room id 3, but only while the panel's animState is
 * 0.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelARightRoomListener
    implements ButtonAction
{

    PanelARightRoomListener(LobbyPanelA lobbyA)
    {
        panel = lobbyA;
    }

    @Override
    public final void execute()
    {
        if(panel.animState == 0)
            panel.activity.enterCommonRoomById(3);
    }

    final LobbyPanelA panel;
}
