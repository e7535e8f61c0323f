/*
 * Back-button action for LobbyPanelB: sets the activity's menu controller to MAIN_MENU_STATE, with
 * no animState check.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelBBackListener
    implements ButtonAction
{

    PanelBBackListener(LobbyPanelB lobbyB)
    {
        panel = lobbyB;
    }

    @Override
    public final void execute()
    {
        panel.activity.getMenuController().setState(MenuState.MAIN_MENU_STATE);
    }

    final LobbyPanelB panel;
}
