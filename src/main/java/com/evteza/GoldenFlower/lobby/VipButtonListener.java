/*
 * Shows the login presents view through the user panel's activity when the VIP button is pressed.
 */
package com.evteza.GoldenFlower.lobby;

final class VipButtonListener implements ButtonAction
{
    final LobbyUserPanel userPanel;

    VipButtonListener(LobbyUserPanel parent)
    {
        userPanel = parent;
    }

    @Override
    public final void execute()
    {
    	userPanel.activity.showLoginPresents();
    }
}
