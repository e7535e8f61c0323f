/*
 * Far-center room tap on LobbyPanelA: calls enterCommonRoom2000 only while animState is 0, so taps
 * during a slide are dropped.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelAFarCenterRoomListener
    implements ButtonAction
{

    PanelAFarCenterRoomListener(LobbyPanelA lobbyA)
    {
        panel = lobbyA;
    }

    @Override
    public final void execute()
    {
        if(panel.animState == 0)
            panel.activity.enterCommonRoom2000();
    }

    final LobbyPanelA panel;
}
