/*
 * Shows the notice view through the user panel's activity when the notice button is pressed.
 */
package com.evteza.GoldenFlower.lobby;

final class NoticeButtonListener implements ButtonAction
{
    final LobbyUserPanel userPanel;

    NoticeButtonListener(LobbyUserPanel parent)
    {
        userPanel = parent;
    }

    @Override
    public final void execute()
    {
    	userPanel.activity.showNotice();
    }
}
