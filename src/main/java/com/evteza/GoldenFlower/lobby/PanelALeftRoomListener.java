/*
 * Left room tap on LobbyPanelA: enters common room id 1, but only while the panel's animState is
 * 0.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelALeftRoomListener
    implements ButtonAction
{

    PanelALeftRoomListener(LobbyPanelA lobbyA)
    {
        panel = lobbyA;
    }

    @Override
    public final void execute()
    {
        if(panel.animState == 0)
            panel.activity.enterCommonRoomById(1);
    }

    final LobbyPanelA panel;
}
