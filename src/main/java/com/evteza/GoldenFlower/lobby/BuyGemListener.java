/*
 * Opens the recharge view, passing the panel's own activity, when the gem buy button is pressed.
 */
package com.evteza.GoldenFlower.lobby;

final class BuyGemListener implements ButtonAction
{
    final LobbyUserPanel userPanel;

    BuyGemListener(LobbyUserPanel parent)
    {
        userPanel = parent;
    }

    @Override
    public final void execute()
    {
    	userPanel.activity.showRechargeView(userPanel.activity);
    }
}
