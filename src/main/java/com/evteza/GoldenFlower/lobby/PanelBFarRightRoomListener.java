/*
 * Far-right room action for LobbyPanelB; execute has an empty body, so tapping this room does
 * nothing.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelBFarRightRoomListener
    implements ButtonAction
{

    PanelBFarRightRoomListener(LobbyPanelB lobbyB)
    {
        panel = lobbyB;
    }

    @Override
    public final void execute() {}

    final LobbyPanelB panel;
}
