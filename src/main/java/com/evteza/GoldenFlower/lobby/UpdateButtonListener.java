/*
 * Shows the update dialog through the user panel's activity. The panel routes touches here only
 * while a download URL exists.
 */
package com.evteza.GoldenFlower.lobby;

final class UpdateButtonListener implements ButtonAction
{
    final LobbyUserPanel userPanel;

    UpdateButtonListener(LobbyUserPanel parent)
    {
        userPanel = parent;
    }

    @Override
    public final void execute()
    {
    	userPanel.activity.showUpdateDialog();
    }
}
