/*
 * Returns the menu controller to the main-menu state when the lobby's back button is pressed.
 */
package com.evteza.GoldenFlower.lobby;

final class BackButtonListener implements ButtonAction
{
    final LobbyRoomPanel lobbyPanel;

    BackButtonListener(LobbyRoomPanel parent)
    {
        lobbyPanel = parent;
    }

    @Override
    public final void execute()
    {
    	lobbyPanel.activity.getMenuController().setState(MenuState.MAIN_MENU_STATE);
    }
}
