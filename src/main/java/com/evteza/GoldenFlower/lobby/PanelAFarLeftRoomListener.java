/*
 * Far-left room tap on LobbyPanelA: enters common room id 7, but only while the panel's animState
 * is 0.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelAFarLeftRoomListener
    implements ButtonAction
{

    PanelAFarLeftRoomListener(LobbyPanelA lobbyA)
    {
        panel = lobbyA;
    }

    @Override
    public final void execute()
    {
        if(panel.animState == 0)
            panel.activity.enterCommonRoomById(7);
    }

    final LobbyPanelA panel;
}
