/*
 * Far-center room tap on LobbyPanelB: calls enterSlotRoom only while animState is 0, so taps
 * during a slide are dropped.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelBFarCenterRoomListener
    implements ButtonAction
{

    PanelBFarCenterRoomListener(LobbyPanelB lobbyB)
    {
        panel = lobbyB;
    }

    @Override
    public final void execute()
    {
        if(panel.animState == 0)
            panel.activity.enterSlotRoom();
    }

    final LobbyPanelB panel;
}
