/*
 * Far-left room tap on LobbyPanelB: calls the activity's enterWrSlotRoom, but only while animState
 * is 0.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelBFarLeftRoomListener
    implements ButtonAction
{

    PanelBFarLeftRoomListener(LobbyPanelB lobbyB)
    {
        panel = lobbyB;
    }

    @Override
    public final void execute()
    {
        if(panel.animState == 0)
            panel.activity.enterWrSlotRoom();
    }

    final LobbyPanelB panel;
}
