/*
 * Opens the settings dialog through the user panel's activity when the settings button is pressed.
 */
package com.evteza.GoldenFlower.lobby;

final class SettingsButtonListener implements ButtonAction
{
    final LobbyUserPanel userPanel;

    SettingsButtonListener(LobbyUserPanel parent)
    {
        userPanel = parent;
    }

    @Override
    public final void execute()
    {
    	userPanel.activity.openSettingDialog();
    }
}
