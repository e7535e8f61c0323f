/*
 * Reward-button action for LobbyPanelB: calls the activity's openReward, with no check of
 * animState.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelBRewardListener
    implements ButtonAction
{

    PanelBRewardListener(LobbyPanelB lobbyB)
    {
        panel = lobbyB;
    }

    @Override
    public final void execute()
    {
        panel.activity.openReward();
    }

    final LobbyPanelB panel;
}
