/*
 * Opens the shop through the user panel's activity when the gold buy button is pressed.
 */
package com.evteza.GoldenFlower.lobby;

final class BuyGoldListener implements ButtonAction
{
    final LobbyUserPanel userPanel;

    BuyGoldListener(LobbyUserPanel parent)
    {
        userPanel = parent;
    }

    @Override
    public final void execute()
    {
    	userPanel.activity.openShop();
    }
}
