/*
 * Friend-button action for LobbyPanelA: calls the activity's openFriends, whatever animation is
 * running.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelAFriendListener
    implements ButtonAction
{

    PanelAFriendListener(LobbyPanelA lobbyA)
    {
        panel = lobbyA;
    }

    @Override
    public final void execute()
    {
        panel.activity.openFriends();
    }

    final LobbyPanelA panel;
}
