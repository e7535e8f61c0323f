/*
 * Center room tap on LobbyPanelA: enters common room id 2, but only while the panel's animState is
 * 0.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelACenterRoomListener
    implements ButtonAction
{

    PanelACenterRoomListener(LobbyPanelA lobbyA)
    {
        panel = lobbyA;
    }

    @Override
    public final void execute()
    {
        if(panel.animState == 0)
            panel.activity.enterCommonRoomById(2);
    }

    final LobbyPanelA panel;
}
