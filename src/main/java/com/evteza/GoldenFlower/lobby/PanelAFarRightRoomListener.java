/*
 * Far-right room action for LobbyPanelA; execute has an empty body, so tapping this room does
 * nothing.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelAFarRightRoomListener
    implements ButtonAction
{

    PanelAFarRightRoomListener(LobbyPanelA lobbyA)
    {
        panel = lobbyA;
    }

    @Override
    public final void execute() {}

    final LobbyPanelA panel;
}
