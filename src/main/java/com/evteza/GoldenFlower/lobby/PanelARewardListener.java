/*
 * Reward-button action for LobbyPanelA: calls the activity's openReward, with no check of
 * animState.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelARewardListener
    implements ButtonAction
{

    PanelARewardListener(LobbyPanelA lobbyA)
    {
        panel = lobbyA;
    }

    @Override
    public final void execute()
    {
        panel.activity.openReward();
    }

    final LobbyPanelA panel;
}
