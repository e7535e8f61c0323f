/*
 * Friend-button action for LobbyPanelB: calls the activity's openFriends, whatever animation is
 * running.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelBFriendListener
    implements ButtonAction
{

    PanelBFriendListener(LobbyPanelB lobbyB)
    {
        panel = lobbyB;
    }

    @Override
    public final void execute()
    {
        panel.activity.openFriends();
    }

    final LobbyPanelB panel;
}
