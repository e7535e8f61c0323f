/*
 * Back-button action for LobbyPanelA: sets the activity's menu controller to MAIN_MENU_STATE, with
 * no animState check.
 */
package com.evteza.GoldenFlower.lobby;

final class PanelABackListener
    implements ButtonAction
{

    PanelABackListener(LobbyPanelA lobbyA)
    {
        panel = lobbyA;
    }

    @Override
    public final void execute()
    {
        panel.activity.getMenuController().setState(MenuState.MAIN_MENU_STATE);
    }

    final LobbyPanelA panel;
}
